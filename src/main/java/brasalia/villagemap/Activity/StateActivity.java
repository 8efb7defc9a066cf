/*
 * Shows one state's places as a three-column grid chosen by the POSITION extra, with a search
 * field that filters by word prefix. onCreate builds the static items list from the matching pair
 * of PlaceData name and link arrays and hands it to a StateAdapter. onQueryTextChange runs
 * filterItems over that list and swaps the result into the adapter, and collapsing the search puts
 * the full list back. The options menu also offers back navigation, a store rating link and share
 * text, and an Appnext interstitial is loaded at start-up with only its errors logged.
 */
package brasalia.villagemap.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

import app.cards.StateAdapter;

import data.PlaceData;

import model.Place;

import java.util.ArrayList;
import java.util.Arrays;

import brasalia.villagemap.R;
import brasalia.villagemap.splashexit.global.AppSettings;

/**
 * Registered as its own SearchView listener in onCreateOptionsMenu, so each edit in the search
 * field calls onQueryTextChange here directly.
 */
public class StateActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    Toolbar toolbar;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Static, so one list is shared by every instance of this activity; onCreate replaces it with
     * a new empty list each time.
     */
    private static ArrayList<Integer> selectedIds;
    /**
     * Read in onCreate and used in onCreateOptionsMenu to let the search field grow to the full
     * screen width.
     */
    private DisplayMetrics displayMetrics;
    private MenuItem searchItem;
    /**
     * Per-place flag for filterItems, reset before each place so a place is added at most once
     * even when several of its words match.
     */
    private boolean matched;
    /**
     * Last search text recorded by this activity; filterItems works on its own argument, not on
     * this field.
     */
    private String query;
    /**
     * Full unfiltered list for the current state. Static, so all instances share it, and the list
     * built by the latest onCreate is the one filtered and restored in every instance.
     */
    private static ArrayList<Place> items;
    private LinearLayout adContainer;
    /**
     * Created once in onCreate; search only calls setItems on it, so the same adapter shows both
     * the full and the filtered lists.
     */
    private StateAdapter adapter;

    /**
     * Keeps each place whose full name, or any single space-separated word of it, starts with the
     * query, ignoring case, in input order. For name "Rampur Kalan" and query "kal", the
     * candidates are "rampur kalan", "rampur" and "kalan"; their first three letters are "ram",
     * "ram" and "kal", so the third matches. An empty query matches every place, and a query
     * longer than every candidate matches none.
     */
    private ArrayList<Place> filterItems(ArrayList<Place> items, String query) {
        // Lowercased once here; each candidate is lowercased below, so the comparison ignores
        // case.
        query = query.toLowerCase();

        final ArrayList<Place> filteredModelList = new ArrayList<>();
        for (Place model : items) {
            matched = false;
            // split(" ") gives one candidate per single space; runs of spaces yield empty strings,
            // which only an empty query can match.
            ArrayList<String> parts = new ArrayList<>(Arrays.asList(model.getName().toLowerCase().split(" ")));
            // The whole name goes first, so a query containing a space, such as "rampur k", can
            // still match from the start of the name.
            parts.add(0, model.getName().toLowerCase());
            for (String part : parts) {
                // Shorter candidates are skipped, which also keeps substring below from reaching
                // past the end of the string.
                if (part.length() >= query.length()) {
                    // Cuts the candidate to the query's length, so contains acts as an exact
                    // comparison: "kalan" with query "kal" becomes "kal" and matches, while "akal"
                    // becomes "aka" and does not.
                    part = part.substring(0, query.length()).toLowerCase();
                    // After a match the remaining candidates are still visited, but they can no
                    // longer add the same place again.
                    if (!matched) {
                        if (part.contains(query)) {
                            filteredModelList.add(model);
                            matched = true;
                        }
                    }
                }
            }
        }
        return filteredModelList;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Nothing extra happens on submit, since the list is already filtered on every edit
        // through onQueryTextChange; returning false leaves the SearchView's default submit
        // handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Skipped while the list is null or empty, leaving whatever the adapter shows unchanged.
        if (items != null && items.size() != 0) {
            this.query = query;
            final ArrayList<Place> filteredModelList = filterItems(items, query);
            // Only the adapter's contents change; items itself stays whole, so a shorter query or
            // collapsing the search can widen the list again.
            adapter.setItems(filteredModelList);
            // Returns false in both branches, letting the SearchView carry out its own default
            // action for the change.
            return false;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // The Appnext SDK is initialised before setUpInterstitial creates and loads the ad.
        Appnext.init(this);
        setUpInterstitial();
        adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        displayMetrics = getResources().getDisplayMetrics();
        toolbar = (Toolbar) findViewById(R.id.mytoolbar);
        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the launching intent must carry extras; NAME
        // becomes the toolbar title.
        final String name = intent.getExtras().getString("NAME");
        // Selects which state's arrays are loaded below; 0 is used when the extra is absent.
        int position = intent.getExtras().getInt("POSITION", 0);
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Shows the up arrow; its click arrives in onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // Tells the RecyclerView that adapter changes do not alter its own size, so swapping lists
        // through setItems need not relayout the view itself.
        recyclerView.setHasFixedSize(true);
        // Three spans laid out vertically.
        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Each position selects a pair of name and link arrays
        switch (position) {
            // Each case starts from a new list, so opening another state never appends to the
            // previous state's places.
            case 0:
                items = new ArrayList<>();

                // The loop is bounded by the names array and indexes the link array with the same
                // i, so element i of both arrays describes one place and the link array must be at
                // least as long.
                for (int i = 0; i < PlaceData.STATE_0_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_0_NAMES[i], PlaceData.STATE_0_URLS[i]));
                }
                break;
            case 1:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_1_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_1_NAMES[i], PlaceData.STATE_1_URLS[i]));
                }
                break;
            case 2:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_2_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_2_NAMES[i], PlaceData.STATE_2_URLS[i]));
                }
                break;
            case 3:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_3_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_3_NAMES[i], PlaceData.STATE_3_URLS[i]));
                }
                break;
            case 4:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_4_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_4_NAMES[i], PlaceData.STATE_4_URLS[i]));
                }
                break;
            case 5:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_5_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_5_NAMES[i], PlaceData.STATE_5_URLS[i]));
                }
                break;
            case 6:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_6_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_6_NAMES[i], PlaceData.STATE_6_URLS[i]));
                }
                break;
            case 7:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_7_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_7_NAMES[i], PlaceData.STATE_7_URLS[i]));
                }
                break;
            case 8:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_8_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_8_NAMES[i], PlaceData.STATE_8_URLS[i]));
                }
                break;
            case 9:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_9_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_9_NAMES[i], PlaceData.STATE_9_URLS[i]));
                }
                break;
            case 10:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_10_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_10_NAMES[i], PlaceData.STATE_10_URLS[i]));
                }
                break;
            case 11:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_11_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_11_NAMES[i], PlaceData.STATE_11_URLS[i]));
                }
                break;
            case 12:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_12_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_12_NAMES[i], PlaceData.STATE_12_URLS[i]));
                }
                break;
            case 13:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_13_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_13_NAMES[i], PlaceData.STATE_13_URLS[i]));
                }
                break;
            case 14:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_14_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_14_NAMES[i], PlaceData.STATE_14_URLS[i]));
                }
                break;
            case 15:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_15_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_15_NAMES[i], PlaceData.STATE_15_URLS[i]));
                }
                break;
            case 16:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_16_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_16_NAMES[i], PlaceData.STATE_16_URLS[i]));
                }
                break;
            case 17:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_17_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_17_NAMES[i], PlaceData.STATE_17_URLS[i]));
                }
                break;
            case 18:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_18_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_18_NAMES[i], PlaceData.STATE_18_URLS[i]));
                }
                break;
            case 19:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_19_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_19_NAMES[i], PlaceData.STATE_19_URLS[i]));
                }
                break;
            case 20:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_20_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_20_NAMES[i], PlaceData.STATE_20_URLS[i]));
                }
                break;
            case 21:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_21_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_21_NAMES[i], PlaceData.STATE_21_URLS[i]));
                }
                break;
            case 22:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_22_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_22_NAMES[i], PlaceData.STATE_22_URLS[i]));
                }
                break;
            case 23:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_23_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_23_NAMES[i], PlaceData.STATE_23_URLS[i]));
                }
                break;
            case 24:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_24_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_24_NAMES[i], PlaceData.STATE_24_URLS[i]));
                }
                break;
            case 25:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_25_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_25_NAMES[i], PlaceData.STATE_25_URLS[i]));
                }
                break;
            case 26:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_26_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_26_NAMES[i], PlaceData.STATE_26_URLS[i]));
                }
                break;
            case 27:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_27_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_27_NAMES[i], PlaceData.STATE_27_URLS[i]));
                }
                break;
            case 28:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_28_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_28_NAMES[i], PlaceData.STATE_28_URLS[i]));
                }
                break;
            case 29:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_29_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_29_NAMES[i], PlaceData.STATE_29_URLS[i]));
                }
                break;
            case 30:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_30_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_30_NAMES[i], PlaceData.STATE_30_URLS[i]));
                }
                break;
            case 31:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_31_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_31_NAMES[i], PlaceData.STATE_31_URLS[i]));
                }
                break;
            case 32:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_32_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_32_NAMES[i], PlaceData.STATE_32_URLS[i]));
                }
                break;
            case 33:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_33_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_33_NAMES[i], PlaceData.STATE_33_URLS[i]));
                }
                break;
            case 34:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_34_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_34_NAMES[i], PlaceData.STATE_34_URLS[i]));
                }
                break;
            case 35:
                items = new ArrayList<>();
                for (int i = 0; i < PlaceData.STATE_35_NAMES.length; i++) {
                    items.add(new Place(PlaceData.STATE_35_NAMES[i], PlaceData.STATE_35_URLS[i]));
                }
                break;
            // Any position outside 0 to 35 builds nothing, so items keeps whatever the static
            // field already held, which is null if no list has been built yet in this process.
            default:
                break;
        }
        // Reset to a new empty list on each creation.
        selectedIds = new ArrayList<>();

        // Built after the switch so it receives the list just chosen; search later replaces its
        // contents through setItems.
        adapter = new StateAdapter(items, this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mymenu, menu);
        // Kept in a field so the collapse listener below can fetch the SearchView again.
        searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Plain text input for the search field.
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        // Lets the expanded search field take up to the full screen width instead of its default
        // maximum.
        searchView.setMaxWidth(displayMetrics.widthPixels);
        // From here each edit in the field calls onQueryTextChange on this activity.
        searchView.setOnQueryTextListener(this);
        // Records the field's text as the menu is built.
        query = searchView.getQuery().toString();

        // MenuItemCompat is used so expand and collapse events are delivered for the support
        // action bar's search item.
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true lets the search item expand.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Restore the full list when the search closes
                if (items != null && items.size() != 0 && adapter != null) {
                    adapter.setItems(items);
                    AppSettings.onSearchCollapsed(StateActivity.this, MenuItemCompat.getActionView(searchItem));
                }
                // Returning true lets the item collapse even when no list was restored.
                return true;
            }
        });

        // The superclass's return value decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves exactly like the back key.
                onBackPressed();
                return true;
            case R.id.rate:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
                return true;
            case R.id.share:
                String mssg1 = getString(R.string.app_name);
                String mssg = getString(R.string.String);
                // The shared text has three lines: the app name, the R.string.String text, and the
                // web store link built from the package name.
                mssg = mssg1 + "\n" + mssg + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, mssg);
                // text/plain lets the system offer any app that accepts shared text.
                intent.setType("text/plain");
                startActivity(intent);
                return true;
            default:
                // Other ids, such as the search item, go to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates the Appnext interstitial for the placement id in R.string.appnext_int and starts
     * loading it, then attaches the listeners. The loaded, opened, clicked and closed callbacks do
     * nothing; only errors are logged.
     */
    private void setUpInterstitial() {
        interstitialAd = new Interstitial(this, getString(R.string.appnext_int));
        interstitialAd.loadAd();
        interstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerId) {
            }
        });
        interstitialAd.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
            }
        });
        interstitialAd.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        });
        interstitialAd.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
            }
        });
        interstitialAd.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {

                // Switches on the error text: the two known messages get their own log line and
                // any other text is logged as "other error".
                switch (error) {
                    case "No Ads":
                        Log.v("appnext", "no ads");
                        break;

                    case "Connection Error":
                        Log.v("appnext", "connection problem");
                        break;

                    default:
                        Log.v("appnext", "other error");
                        break;
                }
            }
        });
    }

    /**
     * Holds the ad built in setUpInterstitial.
     */
    public Interstitial interstitialAd;
}
