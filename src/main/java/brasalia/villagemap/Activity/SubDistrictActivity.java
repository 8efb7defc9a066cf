/*
 * Lists the entries linked from one web page as a three-column searchable grid. onCreate takes the
 * page address from the "flag" extra, turns its spaces into '+', sets up the toolbar and grid, and
 * starts FetchDistrictsTask. That task shows a progress dialog, downloads and parses the page with
 * Jsoup on a background thread, fills the static items list with one Place per table row, then
 * creates the VillageAdapter and dismisses the dialog. Search, menu actions and the Appnext
 * interstitial work as in StateActivity, except that filtering waits until the adapter exists.
 */
package brasalia.villagemap.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.cards.VillageAdapter;

import model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import brasalia.villagemap.R;
import brasalia.villagemap.splashexit.global.AppSettings;

/**
 * Acts as its own SearchView listener, registered in onCreateOptionsMenu.
 */
public class SubDistrictActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    Toolbar toolbar;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private static ArrayList<Integer> selectedIds;
    private DisplayMetrics displayMetrics;
    private MenuItem searchItem;
    private boolean matched;
    private String query;
    /**
     * Static and shared by all instances; rebuilt on the background thread by fetchDistricts and
     * read on the main thread by search and by onPostExecute.
     */
    private static ArrayList<Place> items;
    private LinearLayout adContainer;
    /**
     * Null until the fetch finishes, which is why every search path checks it.
     */
    private VillageAdapter adapter;
    public Interstitial interstitialAd;
    /**
     * Raw page address from the intent, before spaces are replaced.
     */
    private String flag;
    /**
     * Assigned in FetchDistrictsTask.onPreExecute, which runs during onCreate, so it is set before
     * onDestroy can run.
     */
    private ProgressDialog progressDialog;
    /**
     * Page address that the task fetches and uses as the base for each entry's link.
     */
    private String url;

    /**
     * Same prefix match as StateActivity: a place is kept when its full name or any
     * space-separated word starts with the query, ignoring case; an empty query keeps all of them.
     */
    private ArrayList<Place> filterItems(ArrayList<Place> items, String query) {
        query = query.toLowerCase();

        final ArrayList<Place> filteredModelList = new ArrayList<>();
        for (Place model : items) {
            matched = false;
            ArrayList<String> parts = new ArrayList<>(Arrays.asList(model.getName().toLowerCase().split(" ")));
            parts.add(0, model.getName().toLowerCase());
            for (String part : parts) {
                if (part.length() >= query.length()) {
                    // Prefix of the same length as the query, so contains acts as an exact
                    // comparison.
                    part = part.substring(0, query.length()).toLowerCase();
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
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // The adapter check matters here because the adapter only exists once the fetch has
        // finished; edits made before then are ignored.
        if (items != null && items.size() != 0 && adapter != null) {
            this.query = query;
            final ArrayList<Place> filteredModelList = filterItems(items, query);
            adapter.setItems(filteredModelList);
            return false;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving while the page loads closes the dialog with its window; onPostExecute's
        // dismiss then does nothing.
        progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        Appnext.init(this);
        setUpInterstitial();
        adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        displayMetrics = getResources().getDisplayMetrics();
        toolbar = (Toolbar) findViewById(R.id.mytoolbar);
        Intent intent = getIntent();

        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        final String name = intent.getExtras().getString("NAME");
        intent.getExtras().getInt("POSITION", 0);
        // The flag extra must be present, since replace below dereferences url.
        flag = getIntent().getStringExtra("flag");
        url = flag;
        Log.e("url", " " + url);
        // Spaces become '+' before the address is fetched, e.g. "a b/c d.html" becomes
        // "a+b/c+d.html"; links derived from url keep the '+'.
        url = url.replace(' ', '+');
        Log.e("url", " " + url);

        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        selectedIds = new ArrayList<>();
        // execute() runs onPreExecute right away on this thread, so the dialog is showing before
        // onCreate returns; doInBackground then runs off the main thread.
        new FetchDistrictsTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mymenu, menu);
        searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        // Lets the search field grow to the full screen width.
        searchView.setMaxWidth(displayMetrics.widthPixels);
        searchView.setOnQueryTextListener(this);
        query = searchView.getQuery().toString();

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Restore the full list when the search closes
                if (items != null && items.size() != 0 && adapter != null) {
                    adapter.setItems(items);
                    AppSettings.onSearchCollapsed(SubDistrictActivity.this, MenuItemCompat.getActionView(searchItem));
                }
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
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
                // Three-line share text: app name, R.string.String, then the web store link.
                mssg = mssg1 + "\n" + mssg + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, mssg);
                intent.setType("text/plain");
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setUpInterstitial() {
        // Same interstitial setup as StateActivity: created, loading started, then callbacks
        // attached, with only errors logged and split by their text.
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
     * Runs fetchDistricts off the main thread and touches views only in onPreExecute and
     * onPostExecute, which run on the main thread.
     */
    class FetchDistrictsTask extends AsyncTask<Void, Void, Void> {

        private Void fetchDistricts() {
            // A new list is assigned before the request, so after a failure the grid gets an empty
            // or partly filled list rather than an earlier one.
            items = new ArrayList<>();
            try {
                // Blocking download and parse of the page, which is why it runs in doInBackground.
                Document document = Jsoup.connect(url).get();
                // Only tables with the attribute frame="box" are read.
                Elements tables = document.select("table[frame=box]");
                for (Element table : tables) {
                    // tr:gt(0) skips the row at index 0 of each table.
                    Elements rows = table.select("tr:gt(0)");
                    for (Element nxtrow : rows) {
                        Map<String, String> mp = new HashMap<>();
                        Elements cols = nxtrow.select("td");
                        // attr on the selection returns the href of the first link in the row, or
                        // an empty string if the row has none.
                        String href = nxtrow.select("a[href]").attr("href");
                        mp.put("rank", cols.eq(0).text());
                        mp.put("country", cols.eq(1).text());
                        mp.put("flag", href);
                        Log.e("url flag", " " + href);
                        // Each entry links to a page named after its first cell, beside the current page
                        Log.e("url", " " + url.substring(0, url.lastIndexOf('.')) + "/" + cols.eq(0).text() + ".html");
                        // The first cell is both the name and the last path part of the link: for
                        // url ".../Dist.html" and first cell "Block", the link is
                        // ".../Dist/Block.html". url must contain a '.', since lastIndexOf would
                        // return -1 and substring(0, -1) throws.
                        Place place = new Place(cols.eq(0).text(), url.substring(0, url.lastIndexOf('.')) + "/" + cols.eq(0).text() + ".html");
                        items.add(place);
                    }
                }
            } catch (IOException ie) {
                // Only IOException is caught; the stack trace is printed and the task still
                // completes, showing whatever rows were read.
                ie.printStackTrace();
            }
            // The data travels through the items field, not through this Void result.
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return fetchDistricts();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the main thread before the background work starts, and dismissed in
            // onPostExecute, or in onDestroy when the screen goes first.
            progressDialog = new ProgressDialog(SubDistrictActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            // Built on the main thread only after the fetch, from the list fetchDistricts filled.
            adapter = new VillageAdapter(items, SubDistrictActivity.this);
            recyclerView.setAdapter(adapter);
            progressDialog.dismiss();
        }
    }

}
