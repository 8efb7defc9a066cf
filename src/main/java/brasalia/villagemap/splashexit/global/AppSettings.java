package brasalia.villagemap.splashexit.global;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import model.AppGroup;
import model.AppItem;
import model.NewLaunchItem;

/**
 * The promotion server's addresses, the lists loaded from it, and the app's preferences.
 */
public class AppSettings {

    /**
     * The promotion server's address, a setting: the stand-in server of stubs/ serves it on
     * localhost. Every URL below is built on it.
     */
    public static String SERVER_URL = "http://localhost:8000/promo/";

    public static String appsUrl = SERVER_URL + "apps.json";
    public static String cachedAppsUrl = SERVER_URL + "exit_apps.json";
    public static String appListUrl = SERVER_URL + "exit_apps.json";
    public static String serverCategoryUrl = SERVER_URL + "categories.json";
    public static String categoryUrl = SERVER_URL + "category.json";
    public static String featureCategoryUrl = SERVER_URL + "featured.json";
    public static String topCategoryUrl = SERVER_URL + "top.json";
    public static String newLaunchesUrl = SERVER_URL + "new_launches.json";
    public static String publisherAdsUrl = SERVER_URL + "ads.json";

    /** Opened by the hub's last tab; the kept splash answer's "ac_link" replaces it offline. */
    public static String acLink = "https://play.google.com/store/apps";
    /** Opened by the exit screen; the kept splash answer's "privacy_link" replaces it offline. */
    public static String privacyLink = SERVER_URL + "privacy.html";

    public static ArrayList<AppItem> apps = new ArrayList<>();
    public static ArrayList<AppItem> cachedApps = new ArrayList<>();
    public static ArrayList<AppItem> appList = new ArrayList<>();
    public static ArrayList<AppGroup> categories = new ArrayList<>();
    public static ArrayList<AppGroup> featureCategories = new ArrayList<>();
    public static ArrayList<AppGroup> topCategories = new ArrayList<>();
    public static ArrayList<NewLaunchItem> newLaunches = new ArrayList<>();

    public static boolean rateDialogShown = false;

    public static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The stored string, or "" when there is none. */
    public static String getPreference(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static boolean getBooleanPreference(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Hides the soft keyboard that the collapsed search view opened. */
    public static void onSearchCollapsed(Activity activity, View searchView) {
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }
}
