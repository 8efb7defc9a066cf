/*
 * loadAds passes the listener, cast to Context, to SplashDataLoader.fetch under the cache key
 * ads_json, and the JSONArray it gets back goes through parseAds before reaching the listener.
 */
package brasalia.villagemap.splashexit.pubads;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;

import loader.SplashDataLoader;

/**
 * Loads the publisher's ads through the hub's fetch-and-cache path, keeping them as "ads_json".
 */
public class PublisherAdsManager {

    public interface OnPublisherAdsListener {
        void onPublisherAdsLoaded(ArrayList<PublisherAd> ads);
    }

    public void loadAds(final OnPublisherAdsListener listener, String url) {
        // The cast requires the listener to be a Context such as an activity; any other
        // implementation throws ClassCastException here.
        SplashDataLoader.fetch((Context) listener, url, "ads_json", new SplashDataLoader.DataCallback() {
            @Override
            public void onData(JSONArray data) {
                // A null array is passed on as null, so listeners must handle a null list.
                listener.onPublisherAdsLoaded(data == null ? null : parseAds(data));
            }
        });
    }

    public ArrayList<PublisherAd> parseAds(JSONArray data) {
        // parse is given the PublisherAd constructor as the factory for each element.
        return SplashDataLoader.parse(data, PublisherAd::new);
    }
}
