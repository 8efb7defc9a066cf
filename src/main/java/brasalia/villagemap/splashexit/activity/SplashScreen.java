/*
 * Shows a splash layout for five seconds, then opens SplashActivity, finishes this screen and
 * shows an interstitial. The SDK is initialised before the interstitial is created, and the
 * interstitial starts loading right away, so it gets the whole splash delay to become ready. A
 * single handler holds the delayed hand-over, and onDestroy clears it so leaving early starts
 * nothing.
 */
package brasalia.villagemap.splashexit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

import brasalia.villagemap.R;

public class SplashScreen extends AppCompatActivity {
    private Interstitial interstitialAd;
    private final Handler handler = new Handler();
    boolean splashDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Appnext.init(this);
        // The interstitial field is assigned synchronously here in onCreate, well before the 5000
        // ms runnable reads it.
        showSplash();
        setupInterstitial();
    }

    private void showSplash() {
        setContentView(R.layout.activity_splash_screen);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openSplashActivity();
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay cancels the hand-over, so no screen or ad follows it.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Loading starts at once, and the callbacks are attached after loadAd. Only the error callback
     * acts, logging a category chosen by the SDK's message text.
     */
    private void setupInterstitial() {
        interstitialAd = new Interstitial(this, getString(R.string.appnext_int));
        interstitialAd.loadAd();
        interstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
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
            public void adError(String s) {
                switch(s){
                    case "Connection Error":
                        Log.v("appnext", "connection problem"); break;
                    case "No Ads":
                        Log.v("appnext", "no ads"); break;
                    default:
                        Log.v("appnext", "other error"); break;
                }
            }
        });
    }


    /**
     * Runs only from the delayed runnable. It starts the next screen and finishes this one before
     * asking the interstitial to show.
     */
    private void openSplashActivity() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
        interstitialAd.showAd();
    }
}
