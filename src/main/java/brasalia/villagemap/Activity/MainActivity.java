/*
 * Sets up the Appnext SDK, creates an interstitial keyed by the appnext_int string and starts
 * loading it, then titles the toolbar and fills a two-column grid with one Place per
 * PlaceData.STATES entry. The interstitial sits in a public field, and MainAdapter gets the
 * activity itself along with the list.
 */
package brasalia.villagemap.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;

import java.util.ArrayList;

import app.cards.MainAdapter;
import brasalia.villagemap.R;
import data.PlaceData;
import model.Place;

/**
 * The 36 states and union territories as cards; a tap opens StateActivity and shows the
 * interstitial.
 */
public class MainActivity extends AppCompatActivity {

    public Interstitial interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Appnext.init is called before the Interstitial is built, so the SDK is set up when the
        // ad starts loading.
        Appnext.init(this);
        interstitialAd = new Interstitial(this, getString(R.string.appnext_int));
        interstitialAd.loadAd();
        Toolbar toolbar = (Toolbar) findViewById(R.id.mytoolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        ArrayList<Place> states = new ArrayList<>();
        for (String state : PlaceData.STATES) {
            // The URL is SITE_URL plus the bare state name, e.g. SITE_URL + "Goa", with no
            // trailing slash, no ".html" and no encoding; every card shares the state drawable.
            states.add(new Place(state, PlaceData.SITE_URL + state, R.drawable.state));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new MainAdapter(states, this));
    }
}
