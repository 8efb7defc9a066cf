/*
 * Shows a two-column grid of app groups for the category passed in the "category" extra, and opens
 * the Play Store listing of a tapped item. Data lives in the shared static AppSettings.categories.
 * When online, refreshCategories shows that list at once if it is non-empty, then asks
 * CategoryRepository to fetch with the category as key. onCategoriesLoaded then replaces the list
 * and rebuilds the adapter. Offline, it parses the JSON cached under "server_category_get_json"
 * instead. A NetworkChangeReceiver is registered in onResume and unregistered in onPause, so it
 * exists only while the screen is in front.
 */
package brasalia.villagemap.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import appadapters.CategoryAdapter2;
import model.AppGroup;
import appdata.CategoryRepository;

import brasalia.villagemap.R;
import brasalia.villagemap.splashexit.global.AppSettings;
import brasalia.villagemap.splashexit.global.NetworkChangeReceiver;

/**
 * Implements both the adapter's click listener and the repository's load callback, so this
 * activity handles taps on grid items and receives fetched category data.
 */
public class ActivityCatwiseMore extends AppCompatActivity implements CategoryAdapter2.CategoryClickListener, CategoryRepository.CategoryLoadCallback
{
    RecyclerView recyclerView;
    TextView categoryText;
    Toolbar toolbar;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_apps_catwise);
        repository = new CategoryRepository();
        Intent i = getIntent();

        // Requires an Intent started with extras holding "category"; the value titles the toolbar
        // and the label and is later the fetch key.
        category = i.getExtras().getString("category");
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(category);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        categoryText=(TextView) findViewById(R.id.categorytxt);
        categoryText.setText(category);

        // Store context
        context = this;
        // RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.category_recycle_view);
        // Layout Manager
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutFrozen(true);

        // Two spans per row, so positions 0 and 1 share the first row, 2 and 3 the second, and so
        // on.
        GridLayoutManager gm =new GridLayoutManager(this,2);
        gm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gm);

    }


    @Override
    public void onItemClick(View view, int position, boolean longClick) {
        // The position indexes the shared AppSettings.categories; this matches the grid because
        // every showCategories call in this class passes that same list.
        String id = AppSettings.categories.get(position).getPackageId();
        openStoreListing(AppSettings.categories.get(position).getPackageId(), id);
    }


    private NetworkChangeReceiver networkReceiver;
    private String category;
    private CategoryRepository repository;

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receiver created by the matching onResume, so each resume and pause pair
        // registers exactly one receiver.
        unregisterReceiver(networkReceiver);

    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    private void requestCategories(String key) {
        // Passes this activity, which implements CategoryLoadCallback, with the shared category
        // URL and the category key.
        repository.fetchCategories(ActivityCatwiseMore.this, AppSettings.categoryUrl, key);

    }

    private void openStoreListing(String category, String packageId) {
        try {
            // Tries the market scheme first; if no app handles it, ActivityNotFoundException falls
            // back to the web store URL with the same package id.
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
            startActivity(viewIntent);
        } catch (ActivityNotFoundException anfe) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageId));
            startActivity(viewIntent);
        }
    }





    private void showCategories(ArrayList<AppGroup> data) {
        // Builds a new adapter on each call, replacing the previous one, with this activity as its
        // click listener.
        CategoryAdapter2 adapter = new CategoryAdapter2(ActivityCatwiseMore.this, data, ActivityCatwiseMore.this);
        recyclerView.setAdapter(adapter);

    }

    private void loadCachedCategories() {
        // First check and load stored data
        String categoryData = AppSettings.getPreference(
                ActivityCatwiseMore.this, "server_category_get_json");
        // With no cached JSON, nothing changes and the grid keeps whatever adapter it already had.
        if (TextUtils.isEmpty(categoryData)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(categoryData);
            // Expects an object with a "data" array. An empty array leaves the shared list and the
            // grid unchanged. Malformed JSON or a missing key is caught and only printed.
            JSONArray responseArray = jsonObject.getJSONArray("data");
            if (responseArray.length() != 0) {
                ArrayList<AppGroup> categoryProducts = repository.parseCategories(responseArray);
                AppSettings.categories = categoryProducts;
                showCategories(AppSettings.categories);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCategoriesLoaded(ArrayList<AppGroup> moreCategoryProducts) {
        // A null result becomes an empty list, so the grid is cleared rather than left showing
        // stale items.
        if (moreCategoryProducts != null) {
            AppSettings.categories = moreCategoryProducts;
        } else {
            AppSettings.categories = new ArrayList<>();
        }
        showCategories(AppSettings.categories);

    }

    public void refreshCategories() {
        if (AppSettings.isOnline(this)) {
            // Shows the in-memory list first so the grid is not blank while the fetch runs; the
            // fetched result later replaces it.
            if (AppSettings.categories.size() > 0) {
                showCategories(AppSettings.categories);
            }
            requestCategories(category);
        } else {
            loadCachedCategories();
        }
    }
}
