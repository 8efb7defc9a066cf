/*
 * Runs a launch screen that shows ad panels and app lists, with a native ad, an interstitial, a
 * four-tab bar and a two-page pager. onCreate binds every view and sets up the ads. loadData then
 * fills the lists in one of two ways. When online, it starts loader requests whose callbacks store
 * results in the static AppSettings lists and attach adapters. When offline, the parse methods
 * rebuild the same lists from JSON strings saved in preferences. Both paths overwrite AppSettings
 * fields and PublisherInterstitial.adList. Views must be bound in onCreate before loadData or any
 * callback runs, because those methods write to the recycler views and layouts directly.
 */
package brasalia.villagemap.splashexit.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import devlight.io.library.ntb.NavigationTabBar;

import adapter.AppListAdapter;
import adapter.CategoryAdapter;
import adapter.TabPagerAdapter;
import adapter.TopAppsAdapter;

import loader.SplashDataLoader;

import model.AppGroup;
import model.AppItem;
import model.NewLaunchItem;
import model.TabItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brasalia.villagemap.Activity.MainActivity;
import brasalia.villagemap.R;
import brasalia.villagemap.splashexit.fragment.SimpleCardFragment;
import brasalia.villagemap.splashexit.gcm.RegistrationIntentService;
import brasalia.villagemap.splashexit.global.AppSettings;
import brasalia.villagemap.splashexit.global.NetworkChangeReceiver;
import brasalia.villagemap.splashexit.global.ViewFinder;
import brasalia.villagemap.splashexit.pubads.PublisherAd;
import brasalia.villagemap.splashexit.pubads.PublisherAdsManager;
import brasalia.villagemap.splashexit.pubads.PublisherInterstitial;

/**
 * Acts as the listener for category taps, for every loader callback and for publisher ads, so all
 * asynchronous results come back into this instance and update its views.
 */
public class SplashActivity extends AppCompatActivity implements CategoryAdapter.OnCategoryClickListener, SplashDataLoader.OnItemClickListener, SplashDataLoader.OnAppsLoadedListener, SplashDataLoader.OnCategoriesLoadedListener, SplashDataLoader.OnFeaturedLoadedListener, SplashDataLoader.OnTopLoadedListener, PublisherAdsManager.OnPublisherAdsListener {
    /**
     * The two four-column app grids and the category list. Each one gets a brand-new adapter
     * whenever data arrives, instead of updating an existing one.
     */
    RecyclerView interRecyclerView,secondInterRecyclerView,categoryRecyclerView;
    /**
     * adsPart, likeUsLayout and rateUsLayout are always hidden or shown together, depending on
     * whether a usable app list arrived.
     */
    LinearLayout adsPart,likeUsLayout,skipLayout,rateUsLayout;
    ImageView likeIcon,rateIcon;
    /**
     * The tab bar and like-us handlers make at most one of these panels visible at a time. Tab
     * index 3 leaves all four panels as they were.
     */
    LinearLayout adPanel1,adPanel2,adPanel3,adPanel4;

    /**
     * Created in onCreate after the ad setup, and used by loadData and every parse method.
     */
    private SplashDataLoader dataLoader;
    private PublisherAdsManager publisherAds;
    /**
     * A new receiver is created in onResume and unregistered in onPause, so each registration is
     * paired with one foreground period.
     */
    private NetworkChangeReceiver networkReceiver;
    private LinearLayout nativeAdContainer;
    private NativeAdView nativeAdView;
    private NativeAd nativeAd;
    private Interstitial interstitialAd;
    private MediaView adMedia;
    private ImageView adIcon;
    private TextView titleText;
    /**
     * Holds the install button and the media view. They are handed to the native ad when it loads
     * so that taps on them are routed to the ad.
     */
    private List<View> clickableViews;
    private ProgressBar adProgress;
    private Button installButton;
    private TextView ratingText;
    private TextView descriptionText;

TextView likeText,rateText;

    private CommonTabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;
    ViewPager viewPager;
    View decorView;

    /**
     * fragments and tabItems get one entry per tabTitles element in onCreate. The pager and the
     * tab strip therefore both have two pages in the same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    private String[] tabTitles = {"FEATURED", "TOP"};



    /**
     * forCaching selects the URL and is passed back unchanged to onAppsLoaded. There, true only
     * stores AppSettings.cachedApps, and false shows the list on screen.
     */
    private void loadAppData(boolean forCaching) {
        if (forCaching){
            dataLoader.loadApps(this,
                    AppSettings.cachedAppsUrl,true);
        }else {
            dataLoader.loadApps(this,
                    AppSettings.appsUrl,false);
        }

    }

    /**
     * Below API 23 this returns true and adds nothing. On API 23 or later, a permission not yet
     * granted is added to permissionsList. The method then returns false only when no rationale
     * should be shown, and true when a rationale is due or the permission is already granted. The
     * return value therefore does not mean "granted"; permissionsList is what records the missing
     * permissions.
     */
    private boolean checkPermission(final List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    /**
     * Builds a new adapter on each call, replacing whatever the first grid showed before.
     */
    private void setInterAdapter(ArrayList<AppItem> apps) {
        AppListAdapter listAdapter = new AppListAdapter(this,apps);
        interRecyclerView.setAdapter(listAdapter);
    }
    private void setSecondInterAdapter(ArrayList<NewLaunchItem> apps) {
        TopAppsAdapter newLaunchListAdapter = new TopAppsAdapter(this,apps);
        secondInterRecyclerView.setAdapter(newLaunchListAdapter);
    }

    /**
     * Passes this activity as the click listener, so taps arrive in onCategoryClick, which indexes
     * AppSettings.categories. Every caller here passes that same list, so row positions match.
     */
    private void setCategoryAdapter(ArrayList<AppGroup> categories) {
        CategoryAdapter listGroupAdapter = new CategoryAdapter(this, categories, this);
        categoryRecyclerView.setAdapter(listGroupAdapter);
    }
    /**
     * Creates the interstitial from a string-resource placement and starts loading it right away.
     * The skip button later calls showAd on it. Of the callbacks, only the error callback does any
     * work.
     */
    private void initInterstitial() {
        interstitialAd = new Interstitial(this, getString(R.string.appnext_int));
        interstitialAd.loadAd();
        interstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String placementID) {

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
                // Compares the whole error text exactly. Any other message goes to the default
                // branch and is logged as "other error".
                switch (error) {
                    case "No Ads":
                        Log.v("appnext", "no ads");// there is no ad to display
                        break;
                    case "Connection Error":
                        Log.v("appnext", "connection problem");// problem with the connection
                        break;
                    default:
                        Log.v("appnext", "other error");
                        break;
                }
            }
        });
    }

    /**
     * Depends on bindNativeAdViews having run first, because onAdLoaded writes into the view
     * fields that method sets. onCreate calls the two in that order.
     */
    private void initNativeAd(){
        nativeAd = new NativeAd(this,getString(R.string.appnext_native));
        nativeAd.setPrivacyPolicyColor(0);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void adImpression(NativeAd ad) {
                super.adImpression(ad);
            }


            @Override
            public void onAdClicked(NativeAd ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onAdLoaded(NativeAd ad) {
                super.onAdLoaded(ad);
                // Hides the spinner, then fills the icon, title, media, rating and description
                // from the loaded ad. Finally it registers the clickable views and attaches the ad
                // to its container view.
                adProgress.setVisibility(View.GONE);
                ad.downloadAndDisplayImage(adIcon,ad.getIconURL());
                titleText.setText(ad.getAdTitle());
                ad.setMediaView(adMedia);
                adMedia.setMute(false);
                adMedia.setAutoPLay(true);
                adMedia.setClickEnabled(true);
                ratingText.setText(ad.getStoreRating());
                descriptionText.setText(ad.getAdDescription());
                ad.registerClickableViews(clickableViews);
                ad.setNativeAdView(nativeAdView);




            }

            @Override
            public void onError(NativeAd ad, AppnextError error) {
                super.onError(ad, error);
                // On failure the spinner is hidden as well, so it never stays up after a failed
                // load. The user only sees a short toast.
                adProgress.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Error loading ads", Toast.LENGTH_SHORT).show();

            }
        });

        // Requests ads with static-only caching, any creative type, and short, low-quality video.
        nativeAd.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));

    }

    /**
     * Looks up the native ad's views in the inflated layout, so it must run after setContentView.
     * The click list is rebuilt here from the install button and the media view.
     */
    private void bindNativeAdViews() {
        nativeAdView = (NativeAdView) findViewById(R.id.na_view);
        adIcon = (ImageView) findViewById(R.id.na_icon);
        titleText = (TextView) findViewById(R.id.na_title);
        adMedia = (MediaView) findViewById(R.id.na_media);
        adProgress = (ProgressBar) findViewById(R.id.progressBar);
        installButton = (Button) findViewById(R.id.install);
        ratingText = (TextView) findViewById(R.id.rating);
        descriptionText = (TextView) findViewById(R.id.description);
       clickableViews = new ArrayList<>();
        clickableViews.add(installButton);
        clickableViews.add(adMedia);
    }

    /**
     * Collects the storage permissions that are not granted through checkPermission and requests
     * them in one call with request code 124, which onRequestPermissionsResult handles. The
     * request goes out whenever permissionsList is non-empty, whatever checkPermission returned. A
     * denied permission is therefore requested even when a rationale would apply.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<String>();
            final List<String> permissionsList = new ArrayList<String>();
            if (!checkPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionsNeeded.add("Read Storage");
            }
            if (!checkPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsNeeded.add("Read Storage");
            }
            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        124);
            }
        }
    }

    /**
     * Keeps the tab strip and the pager in step both ways: choosing a tab moves the pager, and
     * swiping the pager moves the tab selection. It needs viewPager, tabLayout, fragments and
     * tabItems to be set first, as onCreate does just before calling it.
     */
    private void setupViewPager() {


        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),fragments,tabTitles));
        tabLayout.setTabData(tabItems);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
        viewPager.setCurrentItem(0);
    }

    /**
     * The parsed list comes back through onPublisherAdsLoaded.
     */
    private void loadPublisherAds() {
        publisherAds.loadAds(this,AppSettings.publisherAdsUrl);
    }

    /**
     * The offline counterpart of loadPublisherAds, working from the stored "ads_json" string.
     * PublisherInterstitial.adList is replaced only when "status" is true and "data" is non-empty;
     * a null parse result becomes an empty list. A false status or an empty array leaves the
     * previous list in place. A missing key or malformed JSON throws JSONException, which is
     * printed and otherwise ignored.
     */
    private void parseAdsJson(){
        String jsonString = AppSettings.getPreference(SplashActivity.this,"ads_json");
        if (!TextUtils.isEmpty(jsonString)){
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.getBoolean("status")){
                    JSONArray adsArray = jsonObject.getJSONArray("data");
                    if (adsArray.length() == 0) {

                    } else {
                        ArrayList<PublisherAd> pubAds = publisherAds.parseAds(adsArray);
                        if (pubAds != null)
                            PublisherInterstitial.adList = pubAds;
                        else PublisherInterstitial.adList = new ArrayList<>();

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the registration service only while the "token" boolean preference is false. Once
     * that flag becomes true, later calls do nothing.
     */
    private void startRegistration(){
        if (!AppSettings.getBooleanPreference(SplashActivity.this,"token")) {
            Intent reg = new Intent(SplashActivity.this, RegistrationIntentService.class);
            startService(reg);
        }
    }

    /**
     * Rebuilds the first grid from the stored "splash_json" string. Non-empty "ac_link" and
     * "privacy_link" values are copied into AppSettings; tab index 3 later opens ac_link. A null
     * or empty parsed list hides the ads part and the like and rate layouts. An empty "data" array
     * changes nothing on screen.
     */
    private void parseSplashJson() {

        String jsonString = AppSettings.getPreference(SplashActivity.this, "splash_json");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // optString gives an empty string for a missing key, so the isEmpty test is what
                // decides whether the stored link is replaced.
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    AppSettings.acLink = jsonObject.optString("ac_link");
                }
                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    AppSettings.privacyLink = jsonObject.optString("privacy_link");
                }

                // The links are saved before this line, so they are kept even when "data" is
                // missing and getJSONArray throws.
                JSONArray splashArray = jsonObject.getJSONArray("data");
                if (splashArray.length() == 0) {

                } else {
                    ArrayList<AppItem> splashItems = dataLoader.parseApps(splashArray);
                    if(splashItems==null){
                        adsPart.setVisibility(View.GONE);
                        likeUsLayout.setVisibility(View.GONE);
                        rateUsLayout.setVisibility(View.GONE);
                    }else {

                        if (splashItems.size() > 0) {
                            setInterAdapter(splashItems);
                        } else {
                            adsPart.setVisibility(View.GONE);
                            likeUsLayout.setVisibility(View.GONE);
                            rateUsLayout.setVisibility(View.GONE);
                        }
                    }


                }

                        } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Starts four separate network loads. Each result is delivered later through one of the loaded
     * callbacks this class implements, not returned here.
     */
    private void loadSplashLists() {
        dataLoader.loadServerCategories(SplashActivity.this,
                AppSettings.serverCategoryUrl);
        dataLoader.loadFeatureCategories(SplashActivity.this,
                AppSettings.featureCategoryUrl);
        dataLoader.loadTopCategories(SplashActivity.this,
                AppSettings.topCategoryUrl);
        dataLoader.loadNewLaunches(SplashActivity.this,
                AppSettings.newLaunchesUrl);


    }

    /**
     * The offline counterpart of the server category load. It replaces AppSettings.categories with
     * the parsed "data" array and rebinds the category list. An empty array leaves both the list
     * and the view as they were.
     */
    private void parseServerCategories() {

       String jsonString = AppSettings.getPreference(SplashActivity.this,"server_category_json");
        if (!TextUtils.isEmpty(jsonString)){
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray catArray = jsonObject.getJSONArray("data");
                if (catArray.length() == 0) {

                } else {
                    ArrayList<AppGroup> serverCategories = dataLoader.parseCategories(catArray);
                    AppSettings.categories = serverCategories;
                    setCategoryAdapter(AppSettings.categories);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }
    /**
     * Only updates AppSettings.featureCategories. No view in this activity is bound to that list.
     */
    private void parseFeatureCategories() {

       String jsonString = AppSettings.getPreference(SplashActivity.this,"feature_category_json");
        if (!TextUtils.isEmpty(jsonString)){
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray catArray = jsonObject.getJSONArray("data");
                if (catArray.length() == 0) {

                } else {
                    ArrayList<AppGroup> featCategories = dataLoader.parseFeatureGroups(catArray);
                    AppSettings.featureCategories = featCategories;

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same pattern as the feature categories, but for the "top_category_json" string and
     * AppSettings.topCategories. It does not touch the UI.
     */
    private void parseTopCategories() {
        String jsonString = AppSettings.getPreference(SplashActivity.this,"top_category_json");
        if (!TextUtils.isEmpty(jsonString)){
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray catArray = jsonObject.getJSONArray("data");
                if (catArray.length() == 0) {

                } else {
                    ArrayList<AppGroup> topCategories = dataLoader.parseTopGroups(catArray);
                    AppSettings.topCategories = topCategories;

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }



    }

    /**
     * Reads the stored "top_new_launches_json" string into AppSettings.newLaunches and rebinds the
     * second grid. An empty "data" array leaves both unchanged.
     */
    private void parseNewLaunches() {
        String jsonString = AppSettings.getPreference(SplashActivity.this,"top_new_launches_json");
        if (!TextUtils.isEmpty(jsonString)){
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray catArray = jsonObject.getJSONArray("data");
                if (catArray.length() == 0) {

                } else {
                    ArrayList<NewLaunchItem> topnewLaunches = dataLoader.parseNewLaunches(catArray);
                    AppSettings.newLaunches = topnewLaunches;
                    setSecondInterAdapter(AppSettings.newLaunches);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Looks up the tapped row by position in AppSettings.categories and opens ActivityCatwiseMore
     * with that category's name under the "category" extra. Position 2, for example, opens the
     * third category in that list.
     */
    @Override
    public void onCategoryClick(View item, int position, boolean change) {
        String categoryName = AppSettings.categories.get(position).getName();
        Intent intent = new Intent(SplashActivity.this,ActivityCatwiseMore.class);
        intent.putExtra("category",categoryName);
        startActivity(intent);
    }

    /**
     * A null or empty result resets the shared list to empty. parseAdsJson instead keeps the
     * previous list when its array is empty.
     */
    @Override
    public void onPublisherAdsLoaded(ArrayList<PublisherAd> ads) {
        if (ads != null && ads.size() > 0) {
            PublisherInterstitial.adList = ads;

        } else PublisherInterstitial.adList = new ArrayList<>();

    }

    /**
     * A null or empty result hides the three sections whatever forCaching is, so an empty cache
     * load also hides them. A non-empty cache result only updates AppSettings.cachedApps and
     * leaves the screen alone. A non-empty live result shows the sections, stores AppSettings.apps
     * and rebinds the first grid.
     */
    @Override
    public void onAppsLoaded(ArrayList<AppItem> apps, boolean forCaching) {
        if(apps==null){
            adsPart.setVisibility(View.GONE);
            likeUsLayout.setVisibility(View.GONE);
            rateUsLayout.setVisibility(View.GONE);
        }else {
            if (apps.size() > 0) {
                if (forCaching) {
                    if (apps != null)
                        AppSettings.cachedApps = apps;
                    else AppSettings.cachedApps = new ArrayList<>();
                } else {
                    if (apps != null) {
                        adsPart.setVisibility(View.VISIBLE);
                        likeUsLayout.setVisibility(View.VISIBLE);
                        rateUsLayout.setVisibility(View.VISIBLE);
                        AppSettings.apps = apps;
                    } else AppSettings.apps = new ArrayList<>();
                    setInterAdapter(AppSettings.apps);
                }
            } else {
                adsPart.setVisibility(View.GONE);
                likeUsLayout.setVisibility(View.GONE);
                rateUsLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * A null result is turned into an empty list, so the category view is still rebound and then
     * shows no rows.
     */
    @Override
    public void onCategoriesLoaded(ArrayList<AppGroup> categories) {
        if (categories != null)  {
            AppSettings.categories = categories;
        }else AppSettings.categories = new ArrayList<>();
        setCategoryAdapter(AppSettings.categories);
    }
    /**
     * Only stores the groups, using an empty list in place of null. Nothing on this screen
     * displays them.
     */
    @Override
    public void onFeatureCategoriesLoaded(ArrayList<AppGroup> groups) {
        if (groups != null) {
            AppSettings.featureCategories = groups;

        }else AppSettings.featureCategories = new ArrayList<>();
    }
    /**
     * Same as the feature groups: stores the list, or an empty list for null, with no view update.
     */
    @Override
    public void onTopCategoriesLoaded(ArrayList<AppGroup> groups) {
        if (groups != null) {
            AppSettings.topCategories = groups;

        }else AppSettings.topCategories = new ArrayList<>();
    }
    /**
     * Stores the list, using an empty list for null, then always rebinds the second grid.
     */
    @Override
    public void onNewLaunchesLoaded(ArrayList<NewLaunchItem> apps) {
        if (apps != null) {
            AppSettings.newLaunches = apps;

        }else AppSettings.newLaunches = new ArrayList<>();
        setSecondInterAdapter(AppSettings.newLaunches);
    }



    /**
     * Online, this first shows any lists AppSettings already holds, then refreshes them from the
     * network. The cached app list is requested again on every call until a non-empty result fills
     * cachedApps. Offline, everything is rebuilt from the JSON strings saved in preferences. The
     * AppSettings lists must be non-null before the online branch, because size() is called on
     * them directly.
     */
    public void loadData() {

        // online: fetch from the server, otherwise use the cached JSON
        if (AppSettings.isOnline(this)) {
            startRegistration();
            loadPublisherAds();
            if (AppSettings.apps.size()>0) {
                setInterAdapter(AppSettings.apps);

            }
            loadAppData(false);
            if (AppSettings.cachedApps.size()<=0) {
                loadAppData(true);

            }

            if (AppSettings.categories.size()>0) {
                setCategoryAdapter(AppSettings.categories);
            }

            if (AppSettings.featureCategories.size()>0) {
            }

            if (AppSettings.topCategories.size()>0) {
            }
            if (AppSettings.newLaunches.size() > 0){
                setSecondInterAdapter(AppSettings.newLaunches);
            }

            loadSplashLists();
        } else {
            parseAdsJson();
            parseSplashJson();
            parseServerCategories();
            parseFeatureCategories();
            parseTopCategories();
            parseNewLaunches();
        }
    }
    /**
     * Does not call super, so pressing back opens ExitActivity for a result with request code 1020
     * instead of closing this screen.
     */
    @Override
    public void onBackPressed() {
        Intent i=new Intent(SplashActivity.this,ExitActivity.class);
        startActivityForResult(i,1020);

    }


    /**
     * The order of steps matters here. Window features come before setContentView, the SDK init
     * comes before the ad objects, and the native ad views are bound before the native ad load
     * that fills them. All view lookups follow setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView; calling it afterwards makes
        // the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        publisherAds = new PublisherAdsManager();
        Appnext.init(this);
        initInterstitial();
        bindNativeAdViews();
        initNativeAd();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }


        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);



        dataLoader = new SplashDataLoader();

        adsPart = (LinearLayout)findViewById(R.id.adspart);
        adPanel1 = (LinearLayout)findViewById(R.id.rl_ad1);
        adPanel2 = (LinearLayout)findViewById(R.id.rl_ad2);
        adPanel3 = (LinearLayout)findViewById(R.id.rl_ad3);
        adPanel4 = (LinearLayout)findViewById(R.id.rl_ad4);
        likeUsLayout = (LinearLayout)findViewById(R.id.likeus);
        likeIcon = (ImageView) findViewById(R.id.iv_likeus);
        likeText = (TextView) findViewById(R.id.tv_likeus);
        skipLayout = (LinearLayout)findViewById(R.id.ll_skip);
        rateUsLayout = (LinearLayout)findViewById(R.id.rateus);
        rateIcon = (ImageView) findViewById(R.id.iv_rateus);
        rateText = (TextView) findViewById(R.id.tv_rateus);


        // Opens MainActivity and then shows the interstitial. This activity is not finished, so
        // going back from MainActivity returns here.
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SplashActivity.this,MainActivity.class);
                startActivity(i);
                interstitialAd.showAd();
            }
        });
        // Shows panel 3 only and marks like as selected and rate as normal, the opposite highlight
        // of the rate-us handler.
        likeUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                adPanel3.setVisibility(View.VISIBLE);
                adPanel1.setVisibility(View.GONE);
                adPanel2.setVisibility(View.GONE);
                adPanel4.setVisibility(View.GONE);
                likeIcon.setImageResource(R.drawable.ic_like_h);
                likeText.setTextColor(getResources().getColor(R.color.selectedcolor));
                rateIcon.setImageResource(R.drawable.ic_rateapp);
                rateText.setTextColor(getResources().getColor(R.color.normalcolor));



            }
        });
        // Highlights rate and tries the market: scheme first. When no app handles that scheme, it
        // falls back to the web store page. The flags open the store as a separate document task
        // that is not kept in the back stack.
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                rateIcon.setImageResource(R.drawable.ic_rateapp_h);
                rateText.setTextColor(getResources().getColor(R.color.selectedcolor));
                likeIcon.setImageResource(R.drawable.ic_like);
                likeText.setTextColor(getResources().getColor(R.color.normalcolor));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName()));
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });


        // Fixed size plus a frozen layout: the list drops scroll and touch input. It is set up as
        // a vertical grid with four columns.
        interRecyclerView = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);
        interRecyclerView.setHasFixedSize(true);
        interRecyclerView.setLayoutFrozen(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        interRecyclerView.setLayoutManager(layoutManager);

        secondInterRecyclerView = (RecyclerView) findViewById(R.id.ad_inter_recycle_view1);
        secondInterRecyclerView.setHasFixedSize(true);
        secondInterRecyclerView.setLayoutFrozen(true);
        GridLayoutManager secondGridLayoutManager = new GridLayoutManager(this, 4);
        secondGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        secondInterRecyclerView.setLayoutManager(secondGridLayoutManager);

        categoryRecyclerView = (RecyclerView) findViewById(R.id.category_recycle_view);
        categoryRecyclerView.setHasFixedSize(true);
        categoryRecyclerView.setLayoutFrozen(true);
        LinearLayoutManager categoryLM = new LinearLayoutManager(this);
        categoryLM.setOrientation(RecyclerView.VERTICAL);
        categoryRecyclerView.setLayoutManager(categoryLM);



        // default_preview must have at least four entries, one colour per tab model, or the
        // indexing below throws.
        String[] colors = getResources().getStringArray(R.array.default_preview);
        final NavigationTabBar navigationTabBar = (NavigationTabBar) findViewById(R.id.ntb_horizontal);
        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_top), Color.parseColor(colors[0]))
                        .selectedIcon(getResources().getDrawable(R.drawable.ic_top_h))
                        .title("Apps")
                        .badgeTitle("100+")
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_creative), Color.parseColor(colors[1]))
                        .selectedIcon(getResources().getDrawable(R.drawable.ic_creative_h))
                        .title("Category")
                        .badgeTitle("Top Apps")
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_new), Color.parseColor(colors[2]))
                        .selectedIcon(getResources().getDrawable(R.drawable.ic_new_h))
                        .title("New Releases")
                        .badgeTitle("New Apps")
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_more), Color.parseColor(colors[3]))
                        .selectedIcon(getResources().getDrawable(R.drawable.ic_more_h))
                        .title("More now!")
                        .badgeTitle("Trending apps")
                        .build()
        );
        navigationTabBar.setModels(models);
        navigationTabBar.setModelIndex(0, true);
        // Index 0 shows the native ad container and panel 1, index 1 shows panel 4, and index 2
        // shows panel 2. Any other index hides the native ad container, leaves the panels as they
        // are and opens AppSettings.acLink. Every branch resets the like and rate highlights and
        // hides the tapped tab's badge.
        navigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @Override
            public void onStartTabSelected(NavigationTabBar.Model model, int index) {

            }

            @SuppressLint("WrongConstant")
            @Override
            public void onEndTabSelected(final NavigationTabBar.Model model, int index) {

                if (index == 0) {
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    adPanel1.setVisibility(View.VISIBLE);
                    adPanel2.setVisibility(View.GONE);
                    adPanel3.setVisibility(View.GONE);
                    adPanel4.setVisibility(View.GONE);
                    likeIcon.setImageResource(R.drawable.ic_like);
                    likeText.setTextColor(getResources().getColor(R.color.normalcolor));
                    rateIcon.setImageResource(R.drawable.ic_rateapp);
                    rateText.setTextColor(getResources().getColor(R.color.normalcolor));
                    model.hideBadge();
                } else if(index == 1) {
                    nativeAdContainer.setVisibility(View.GONE);
                    adPanel4.setVisibility(View.VISIBLE);
                    adPanel3.setVisibility(View.GONE);
                    adPanel2.setVisibility(View.GONE);
                    adPanel1.setVisibility(View.GONE);
                    likeIcon.setImageResource(R.drawable.ic_like);
                    likeText.setTextColor(getResources().getColor(R.color.normalcolor));
                    rateIcon.setImageResource(R.drawable.ic_rateapp);
                    rateText.setTextColor(getResources().getColor(R.color.normalcolor));
                    model.hideBadge();
                } else if(index == 2) {
                    nativeAdContainer.setVisibility(View.GONE);
                    adPanel2.setVisibility(View.VISIBLE);
                    adPanel1.setVisibility(View.GONE);
                    adPanel3.setVisibility(View.GONE);
                    adPanel4.setVisibility(View.GONE);
                    likeIcon.setImageResource(R.drawable.ic_like);
                    likeText.setTextColor(getResources().getColor(R.color.normalcolor));
                    rateIcon.setImageResource(R.drawable.ic_rateapp);
                    rateText.setTextColor(getResources().getColor(R.color.normalcolor));
                    model.hideBadge();
                } else {
                    nativeAdContainer.setVisibility(View.GONE);
                    likeIcon.setImageResource(R.drawable.ic_like);
                    likeText.setTextColor(getResources().getColor(R.color.normalcolor));
                    rateIcon.setImageResource(R.drawable.ic_rateapp);
                    rateText.setTextColor(getResources().getColor(R.color.normalcolor));
                    Uri uri = Uri.parse(AppSettings.acLink);

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    // The toast covers only the case where no installed app can open the link.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {

                        Toast.makeText(SplashActivity.this,
                                "You don't have Google Play installed", Toast.LENGTH_LONG)
                                .show();
                    }
                    model.hideBadge();
                }
            }
        });
        // Hides the badge of whichever page becomes selected, so the reveal below does not leave a
        // badge on a page that is already being viewed.
        navigationTabBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                final NavigationTabBar.Model model = navigationTabBar.getModels().get(position);
                model.hideBadge();

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // After 500 ms, badges appear one by one, 100 ms apart. With four models they show at
        // about 500, 600, 700 and 800 ms after this post.
        navigationTabBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < navigationTabBar.getModels().size(); i++) {
                    final NavigationTabBar.Model model = navigationTabBar.getModels().get(i);
                    navigationTabBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            model.showBadge();
                        }
                    }, i * 100);
                }
            }
        }, 500);
        // One card fragment per title, such as "Switch ViewPager FEATURED" and "Switch ViewPager
        // TOP". This order must match tabItems below.
        for (String tab : tabTitles) {
            fragments.add(SimpleCardFragment.newInstance("Switch ViewPager " + tab));
        }

        for (String tab : tabTitles) {
            tabItems.add(new TabItem(tab));
        }
        decorView = getWindow().getDecorView();

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragments,tabTitles);
        // The tab strip and pager are looked up from the decor view. setupViewPager then needs all
        // four inputs filled above.
        tabLayout = (CommonTabLayout) ViewFinder.findView(decorView, R.id.tl_3);
        viewPager = (ViewPager) ViewFinder.findView(decorView, R.id.container);
        setupViewPager();

        if (!AppSettings.getBooleanPreference(this, "isPermission") && !Build.MANUFACTURER.equalsIgnoreCase("xiaomi") && !Build.MANUFACTURER.equalsIgnoreCase("Letv") && !Build.MANUFACTURER.equalsIgnoreCase("oppo") && !Build.MANUFACTURER.equalsIgnoreCase("vivo") && !Build.MANUFACTURER.equalsIgnoreCase("huawei") && Build.MANUFACTURER.equalsIgnoreCase("Honor")) {
        }



    }

    /**
     * Releases the native ad created in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        nativeAd.destroy(); //destroy native ad variable!
    }



    /**
     * Pairs with the registration in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }
    /**
     * Both storage permissions start out as granted, so one that is absent from the answer does
     * not count as denied; the actual results then overwrite them. If either ends up denied, a
     * toast is shown and the activity finishes. An empty result array, for example from a
     * cancelled dialog, leaves both marked granted, so the screen stays open.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 124: {

                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++){
                    perms.put(permissions[i], grantResults[i]);
                }
                if ((perms.get(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) || (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(),
                                "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings",
                                Toast.LENGTH_LONG).show();
                        finish();
                    }

                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Registers a new connectivity receiver, given this activity, each time the screen comes to
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

}
