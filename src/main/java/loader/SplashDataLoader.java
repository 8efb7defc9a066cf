package loader;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.ArrayList;

import brasalia.villagemap.splashexit.global.AppSettings;
import model.AppGroup;
import model.AppItem;
import model.NewLaunchItem;

/**
 * Loads the promotion server's lists. Each load reads its URL off the main thread, keeps the
 * answer's JSON in preferences under the key that the offline path reads, and hands the parsed
 * "data" array to its listener on the main thread, or null when the fetch fails.
 */
public class SplashDataLoader {

    public interface OnItemClickListener {
        void onAppsLoaded(ArrayList<AppItem> apps, boolean forCaching);
    }

    public interface OnAppsLoadedListener {
        void onNewLaunchesLoaded(ArrayList<NewLaunchItem> apps);
    }

    public interface OnCategoriesLoadedListener {
        void onCategoriesLoaded(ArrayList<AppGroup> categories);
    }

    public interface OnFeaturedLoadedListener {
        void onFeatureCategoriesLoaded(ArrayList<AppGroup> groups);
    }

    public interface OnTopLoadedListener {
        void onTopCategoriesLoaded(ArrayList<AppGroup> groups);
    }

    /** Receives a load's "data" array, or null when the fetch failed. */
    public interface DataCallback {
        void onData(JSONArray data);
    }

    /** Makes one item of a list from its name and package id. */
    public interface ItemFactory<T> {
        T create(String name, String packageId);
    }

    /**
     * The one fetch-and-cache path of every load: reads url, keeps the whole answer under key
     * and hands its "data" array to callback on the main thread. The context is the screen that
     * asked, which is also its listener.
     */
    public static void fetch(final Context context, final String url, final String key, final DataCallback callback) {
        new AsyncTask<Void, Void, JSONArray>() {
            @Override
            protected JSONArray doInBackground(Void... params) {
                try {
                    String json = Jsoup.connect(url).ignoreContentType(true).execute().body();
                    JSONArray data = new JSONObject(json).getJSONArray("data");
                    AppSettings.preferences(context).edit().putString(key, json).apply();
                    return data;
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(JSONArray data) {
                callback.onData(data);
            }
        }.execute();
    }

    /** Turns each {"name", "package"} object of a "data" array into an item. */
    public static <T> ArrayList<T> parse(JSONArray data, ItemFactory<T> factory) {
        ArrayList<T> items = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            items.add(factory.create(item.optString("name"), item.optString("package")));
        }
        return items;
    }

    /**
     * forCaching true loads the exit screen's apps, kept as "exit_json"; false the hub's apps with
     * its links, kept as "splash_json".
     */
    public void loadApps(final OnItemClickListener listener, String url, final boolean forCaching) {
        fetch((Context) listener, url, forCaching ? "exit_json" : "splash_json", new DataCallback() {
            @Override
            public void onData(JSONArray data) {
                listener.onAppsLoaded(data == null ? null : parseApps(data), forCaching);
            }
        });
    }

    public void loadServerCategories(final OnCategoriesLoadedListener listener, String url) {
        fetch((Context) listener, url, "server_category_json", new DataCallback() {
            @Override
            public void onData(JSONArray data) {
                listener.onCategoriesLoaded(data == null ? null : parseCategories(data));
            }
        });
    }

    public void loadFeatureCategories(final OnFeaturedLoadedListener listener, String url) {
        fetch((Context) listener, url, "feature_category_json", new DataCallback() {
            @Override
            public void onData(JSONArray data) {
                listener.onFeatureCategoriesLoaded(data == null ? null : parseFeatureGroups(data));
            }
        });
    }

    public void loadTopCategories(final OnTopLoadedListener listener, String url) {
        fetch((Context) listener, url, "top_category_json", new DataCallback() {
            @Override
            public void onData(JSONArray data) {
                listener.onTopCategoriesLoaded(data == null ? null : parseTopGroups(data));
            }
        });
    }

    public void loadNewLaunches(final OnAppsLoadedListener listener, String url) {
        fetch((Context) listener, url, "top_new_launches_json", new DataCallback() {
            @Override
            public void onData(JSONArray data) {
                listener.onNewLaunchesLoaded(data == null ? null : parseNewLaunches(data));
            }
        });
    }

    public ArrayList<AppItem> parseApps(JSONArray data) {
        return parse(data, AppItem::new);
    }

    public ArrayList<AppGroup> parseCategories(JSONArray data) {
        return parse(data, AppGroup::new);
    }

    public ArrayList<AppGroup> parseFeatureGroups(JSONArray data) {
        return parse(data, AppGroup::new);
    }

    public ArrayList<AppGroup> parseTopGroups(JSONArray data) {
        return parse(data, AppGroup::new);
    }

    public ArrayList<NewLaunchItem> parseNewLaunches(JSONArray data) {
        return parse(data, NewLaunchItem::new);
    }
}
