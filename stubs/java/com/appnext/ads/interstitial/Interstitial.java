// Stand-in for the Appnext ad SDK (not served here): serves no ads.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    private OnAdError errorCallback;

    public Interstitial(Context context, String placementId) {
    }

    // Callers set the callbacks after loadAd(), so the "No Ads" answer is posted, not immediate.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (errorCallback != null) {
                    errorCallback.adError("No Ads");
                }
            }
        });
    }

    // Nothing is ever loaded, so there is nothing to show.
    public void showAd() {
    }

    // No ad ever loads, opens, is clicked or closes: these callbacks are never called.
    public void setOnAdLoadedCallback(OnAdLoaded callback) {
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        this.errorCallback = callback;
    }
}
