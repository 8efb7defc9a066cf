package appdata;

import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;

import java.util.ArrayList;

import loader.SplashDataLoader;
import model.AppGroup;

/**
 * Loads one category's apps through the hub's fetch-and-cache path, keeping them as
 * "server_category_get_json".
 */
public class CategoryRepository {

    public interface CategoryLoadCallback {
        void onCategoriesLoaded(ArrayList<AppGroup> categories);
    }

    /** Asks url for the apps of category key, given as the "category" query parameter. */
    public void fetchCategories(final CategoryLoadCallback callback, String url, String key) {
        String categoryUrl = Uri.parse(url).buildUpon().appendQueryParameter("category", key).build().toString();
        SplashDataLoader.fetch((Context) callback, categoryUrl, "server_category_get_json", new SplashDataLoader.DataCallback() {
            @Override
            public void onData(JSONArray data) {
                callback.onCategoriesLoaded(data == null ? null : parseCategories(data));
            }
        });
    }

    public ArrayList<AppGroup> parseCategories(JSONArray data) {
        return new SplashDataLoader().parseCategories(data);
    }
}
