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

import app.cards.MapsAdapter;

import model.Place;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import brasalia.villagemap.R;
import brasalia.villagemap.splashexit.global.AppSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class VillageActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    private MapsAdapter adapter;
    //Latest rank list
    private static ArrayList<Place> rankList;
    private RecyclerView rankRecyclerView;
    private static ArrayList<Integer> rankPositions;
    Toolbar toolbar;
    private DisplayMetrics displayMetrics;
    private RecyclerView.LayoutManager layoutManager;
    private ProgressDialog progressDialog;
    private String query;
    private MenuItem searchMenuItem;   //    Boolean to find match
    private boolean filterMatched;
    private String flag;
    private String url;

    private LinearLayout adContainer;

    /**
     * Keeps places whose whole name, or any space-separated word of it, starts with the query,
     * ignoring case. For "new delhi", the query "del" matches the word "delhi". An empty query
     * matches every place, because each token's empty prefix contains it. Each place is added at
     * most once and keeps its original order.
     */
    private ArrayList<Place> filterRanks(ArrayList<Place> ranks, String seq) {
        String filterQuery = seq.toLowerCase();
        ArrayList<Place> temp = new ArrayList<>();
        for (Place rank : ranks) {
            // Reset for each place so that a place matching on both its full name and a word is
            // still added only once.
            filterMatched = false;
            ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(rank.getName().toLowerCase().split(" ")));
            // The full name goes first so a query with spaces can match too. For "new delhi", "new
            // del" matches the name's first 7 characters.
            arrayList.add(0, rank.getName().toLowerCase());
            for (String s : arrayList) {
                // Tokens shorter than the query cannot match, and skipping them keeps the
                // substring call in range.
                if (s.length() >= filterQuery.length()) {
                    String match = s.substring(0, filterQuery.length()).toLowerCase();
                    if (!filterMatched && match.contains(filterQuery)) {
                        temp.add(rank);
                        filterMatched = true;
                    }
                }
            }
        }
        return temp;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter stays null until this screen's load finishes, so typing before then is
        // ignored.
        if (rankList != null && rankList.size() != 0 && adapter != null) {
            this.query = newText;
            ArrayList<Place> filteredRanks = filterRanks(rankList, newText);
            adapter.setItems(filteredRanks);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        
        displayMetrics = getResources().getDisplayMetrics();
        toolbar = (Toolbar) findViewById(R.id.mytoolbar);
        Intent i = getIntent();
        // The starting intent must carry extras with "NAME", since getExtras() is dereferenced
        // directly.
        final String title = i.getExtras().getString("NAME");
        i.getExtras().getInt("POSITION", 0);
        // The "flag" extra is the page address to load and must be non-null, because replace is
        // called on it below.
        flag = getIntent().getStringExtra("flag");
        url = flag;
        Log.e("url", " " + url);
        // Spaces become '+', so "a b" is sent as "a+b".
        url = url.replace(' ', '+');
        Log.e("url", " " + url);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Initialize rank list view
        rankRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // Item changes never resize the RecyclerView itself, so it can skip relayout of its
        // parent.
        rankRecyclerView.setHasFixedSize(true);
        // Three vertical columns; items of different heights pack without aligning into rows.
        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rankRecyclerView.setLayoutManager(layoutManager);
        rankRecyclerView.setItemAnimator(new DefaultItemAnimator());
        rankPositions = new ArrayList<Integer>();
        // Started only after the RecyclerView exists, because onPostExecute attaches the adapter
        // to it.
        new RankLoadTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the options menu from XML
        getMenuInflater().inflate(R.menu.mymenu, menu);
        //Get the search menu item
        searchMenuItem = menu.findItem(R.id.action_search);
        //Get the search view
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        // Set input type
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        // Set max width
        searchView.setMaxWidth(displayMetrics.widthPixels);
        // Set on querry listener
        searchView.setOnQueryTextListener(this);
        query = searchView.getQuery().toString();
        // Restore the full list when the search view collapses
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                //Check if list is > 0
                if (rankList != null && rankList.size() != 0 && adapter != null) {
                    //Set adapter with list of all places
                    adapter.setItems(rankList);
                    //Save state
                    AppSettings.onSearchCollapsed(VillageActivity.this, MenuItemCompat.getActionView(searchMenuItem));
                }
                // Returning true lets the action view actually collapse.
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed(); //Finish activity on using home button
                break;
            case R.id.share:
                String shareBody = getString(R.string.app_name);
                String shareSub = getString(R.string.String);
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // The store link is built from the package name, so it always points to the
                // installed package.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n" + shareSub + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
                break;
            case R.id.rate:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                break;
            default:
                // Ids not handled here go to the superclass.
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving while the page loads closes the dialog with its window; onPostExecute's
        // dismiss then does nothing.
        progressDialog.dismiss();
    }

    //Async task to load Web pages
    class RankLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the task and shows a progress dialog.
            super.onPreExecute();
            // Shown on the UI thread before loading and dismissed in onPostExecute, or in onDestroy
            // when the screen goes first.
            progressDialog = new ProgressDialog(VillageActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }
        //Run task in background (in a separate thread)

        @Override
        protected Void doInBackground(Void... params) {

            //This method contains the code which is executed
            //in a background thread.
            return fetchRanks();
        }
        //Load ranks in bacground thread

        private Void fetchRanks() {
            // rankList is static and replaced at the start of every load, so earlier results are
            // discarded.
            rankList = new ArrayList<>();
            try {
                //Get URL using JSOUP
                Document doc = Jsoup.connect(VillageActivity.this.url).get();
                //Get all lists
                Elements tableElements = doc.select("ul");
                // Every li under every ul on the page becomes one Place.
                for (Element table : tableElements) {
                    //Get the list items
                    Elements tableRowElements = table.select("li");
                    // table.select("li") returns the same elements in the same order on each call,
                    // so get(pos) is the current tableRow.
                    int pos = 0;
                    for (Element tableRow : tableRowElements) {
                        //Container to hold data for columns
                        HashMap<String, String> column = new HashMap<String, String>();
                        // Jsoup returns the href of the first matching link, or an empty string
                        // when the item has none.
                        String href = tableRow.select("a[href]").attr("href");
                        column.put("rank", table.select("li").get(pos).text());
                        column.put("country", href);
                        column.put("flag", href);
                        Log.e("url flag", " " + href);
                        Log.e("url", " " + table.select("li").get(pos).text());
                        //Add details to list
                        Place rank = new Place(table.select("li").get(pos).text(), table.select("li").get(pos).text());
                        rankList.add(rank);

                        pos++;
                    }
                }

            } catch (IOException e) {
                // Whatever was parsed before the failure stays in rankList, and onPostExecute
                // still runs, showing a partial or empty list.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // This method is invoked from main thread
            // to display the data in view
            adapter = new MapsAdapter(rankList, VillageActivity.this);
            rankRecyclerView.setAdapter(adapter);
            progressDialog.dismiss();//Dismiss progress dialog
        }
    }
}
