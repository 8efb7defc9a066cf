/*
 * Runs the app's exit screen: a four-column grid of app entries, a confirmation panel that slides
 * up on back press, a one-time delayed rate prompt, and a thank-you dialog that carries an
 * interstitial and a native ad. The grid is fed from the static AppSettings.appList, which
 * SplashDataLoader fills through onAppsLoaded, or from JSON cached under the "exit_json"
 * preference when refreshAds finds no connection. The yes button needs the interstitial created in
 * onCreate. The thank-you dialog must assign its view fields before setupNativeAd, because the
 * load callback reads them. State is shared across screens through AppSettings statics and the
 * static exitApps list.
 */
package brasalia.villagemap.splashexit.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.AppListAdapter;
import loader.SplashDataLoader;
import model.AppItem;
import brasalia.villagemap.R;
import brasalia.villagemap.splashexit.global.AppSettings;
import brasalia.villagemap.splashexit.global.NetworkChangeReceiver;
import brasalia.villagemap.splashexit.smilerating.SmileRating;

/**
 * Gets app lists back from SplashDataLoader through onAppsLoaded, and swaps the grid's adapter
 * whenever a list arrives.
 */
public class ExitActivity extends AppCompatActivity implements SplashDataLoader.OnItemClickListener {
    RecyclerView recyclerView;
    RelativeLayout exitDialog;
    LinearLayout privacyPolicyLayout;
    TextView noButton, yesButton, homeButton;
    SplashDataLoader dataLoader;
    BroadcastReceiver networkReceiver;
    /**
     * Rebuilt on each thank-you dialog from the first entries of the freshly shuffled shared list,
     * at most four of them. Because it is static, its contents outlive this activity instance.
     */
    public static ArrayList<AppItem> exitApps = new ArrayList<>();
    private Interstitial interstitialAd;
    private NativeAdView nativeAdView;
    private NativeAd nativeAd;
    private ImageView iconView;
    private TextView titleText;
    private MediaView mediaView;
    private ProgressBar progressBar;
    private Button installButton;
    private List<View> clickableViews;
    private TextView ratingText, descriptionText;
    /**
     * Holds the delayed rate prompt. onDestroy clears it so the prompt cannot fire on a destroyed
     * screen.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView below, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit);
        dataLoader = new SplashDataLoader();
        // The SDK is initialised before setupInterstitial creates and loads the interstitial that
        // the yes button later shows.
        Appnext.init(this);
        setupInterstitial();
        recyclerView = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutFrozen(true);
        // Four columns per row, so eight entries fill two rows and five entries spill one into a
        // second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        privacyPolicyLayout = (LinearLayout) findViewById(R.id.ll_privacypolicy);
        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the configured privacy link in whatever app handles ACTION_VIEW for that
                // URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(AppSettings.privacyLink))));
            }
        });
        noButton = (TextView) findViewById(R.id.btnNo);
        yesButton = (TextView) findViewById(R.id.btnYes);
        homeButton = (TextView) findViewById(R.id.btnHome);
        exitDialog = (RelativeLayout) findViewById(R.id.exit_dialog);
        exitDialog.setSelected(true);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // Closes this screen, then starts the app's own launch activity again with
                // CLEAR_TOP, which returns the user to the app's start.
                finish();
                PackageManager pm = getBaseContext().getPackageManager();
                Intent intent = pm.getLaunchIntentForPackage(getApplicationContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interstitial was loaded in onCreate. The thank-you dialog is built right
                // after showAd is called, whether or not an ad was ready.
                interstitialAd.showAd();
                showThankYouDialog(ExitActivity.this);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel is hidden only while it is visible, so repeated taps do not replay the
                // slide-down animation.
                if (exitDialog.getVisibility() == View.VISIBLE) {
                    exitDialog.setAnimation(AnimationUtils.loadAnimation(ExitActivity.this, R.anim.anim_bottom_slide_down));
                    exitDialog.setVisibility(View.GONE);

                }
            }
        });
        // rateDialogShown is a static flag that showRateDialog sets, so the prompt appears at most
        // once per process. A true "isRate" preference suppresses it entirely.
        if (!AppSettings.rateDialogShown) {
            boolean isRate = AppSettings.getBooleanPreference(this, "isRate");
            if (!isRate) {
                // The prompt waits 1500 ms after creation, and onDestroy cancels it if the screen
                // is closed first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        showRateDialog(ExitActivity.this);
                    }
                }, 1500);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A rate prompt still pending is dropped with the screen.
        handler.removeCallbacksAndMessages(null);
        // The native ad only exists once the thank-you dialog has been shown
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Each call installs a fresh adapter, so the grid always shows exactly the list passed in.
     */
    private void populateList(ArrayList<AppItem> list) {
        recyclerView.setAdapter(new AppListAdapter(this, list));
    }

    /**
     * The flag is passed on to the loader and comes back in onAppsLoaded, which only stores and
     * shows results when it is true.
     */
    private void loadAppData(boolean forCaching) {
        if (forCaching) {
            dataLoader.loadApps(this, AppSettings.appListUrl, forCaching);
        } else {
            dataLoader.loadApps(this, AppSettings.appListUrl, forCaching);
        }
    }

    /**
     * Sets the shared flag before building the dialog. The dialog is not cancelable, so the back
     * key does not close it; only the close icon or a successful rate tap dismisses it.
     */
    private void showRateDialog(final Context mContext) {
        AppSettings.rateDialogShown = true;
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dailog);
        dialog.setCancelable(false);
        final ImageView close = (ImageView) dialog.findViewById(R.id.ivCloseRate);

        TextView rateButton = (TextView) dialog.findViewById(R.id.tv_rateNow);
        final SmileRating smileRating = (SmileRating) dialog.findViewById(R.id.ratingView);
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // Maps the smiley index to a log label, 0 for terrible up to 4 for great, with -1
                // for none. Nothing else reacts to the choice here.
                switch (smiley) {
                    case 1:
                        Log.i(" ", "Bad");
                        break;
                    case 3:
                        Log.i(" ", "Good");
                        break;
                    case 4:
                        Log.i(" ", "Great");
                        break;
                    case 2:
                        Log.i(" ", "Okay");
                        break;
                    case 0:
                        Log.i(" ", "Terrible");
                        break;
                    case -1:
                        Log.i(" ", "None");
                        break;
                }
            }
        });
        smileRating.setOnRatingSelectedListener(new SmileRating.OnRatingSelectedListener() {
            @Override
            public void onRatingSelected(int level, boolean reselected) {

                Log.i("", "Rated as: " + level + " - " + reselected);

            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no smiley has been selected yet
                if (smileRating.getSelectedSmile() == -1) {
                    Toast.makeText(ExitActivity.this, "Please Select Rating.", Toast.LENGTH_SHORT).show();
                } else {
                    // If no app handles the market URI, startActivity throws and the toast is
                    // shown. The finally block dismisses the dialog in both cases.
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        ExitActivity.this.startActivity(myAppLinkToMarket);
                    } catch (Exception e) {
                        Toast.makeText(ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    } finally {
                        dialog.dismiss();
                    }
                }
            }
        });


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        dialog.show();


    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> arrayList, boolean forCaching) {
        // Results with forCaching false are ignored. A null list becomes empty so that later size()
        // and shuffle calls on appList work.
        if (forCaching) {
            if (arrayList != null) {
                AppSettings.appList = arrayList;
            } else {

                AppSettings.appList = new ArrayList<>();

            }
            // The grid is given the stored shared list, the same object that the thank-you dialog
            // later shuffles.
            populateList(AppSettings.appList);

        }
    }


    /**
     * loadAd starts before the callbacks are attached. Only the error callback does anything, and
     * it logs a category picked by matching the SDK's message text.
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
                switch (s) {
                    case "Connection Error":
                        Log.v("appnext", "connection problem");
                        break;
                    case "No Ads":
                        Log.v("appnext", "no ads");
                        break;
                    default:
                        Log.v("appnext", "other error");
                        break;
                }
            }
        });
    }


    /**
     * Builds a full-screen, non-cancelable dialog that also refills exitApps and starts a native
     * ad load. It can only be left through the exit view.
     */
    private void showThankYouDialog(final Context mContext) {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_thankyou);
        dialog.setCancelable(false);
        LinearLayout nativeLayout = (LinearLayout) dialog.findViewById(R.id.native_ad_container);
        exitApps.clear();
        // Shuffles the shared list in place, so each dialog takes a different leading slice.
        Collections.shuffle(AppSettings.appList);
        if (AppSettings.appList.size() > 0) {
            // Copies only indices 0 to 3. For example, ten entries give exitApps four, and two
            // entries give it two.
            for (int i = 0; i < AppSettings.appList.size(); i++) {
                if (i < 4) {
                    exitApps.add(AppSettings.appList.get(i));
                }
            }
            Log.e("SIZE", exitApps.size() + "");
        }
        nativeAdView = (NativeAdView) dialog.findViewById(R.id.na_view);
        iconView = (ImageView) dialog.findViewById(R.id.na_icon);
        titleText = (TextView) dialog.findViewById(R.id.na_title);
        mediaView = (MediaView) dialog.findViewById(R.id.na_media);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        installButton = (Button) dialog.findViewById(R.id.install);
        ratingText = (TextView) dialog.findViewById(R.id.rating);
        descriptionText = (TextView) dialog.findViewById(R.id.description);
        // Only the install button and the media view are registered with the ad as clickable, once
        // it loads.
        clickableViews = new ArrayList<>();

// Add the native ad elements that should be clickable:
        clickableViews.add(installButton);
        clickableViews.add(mediaView);
        // Has to run after the view fields above are assigned, because onAdLoaded fills those
        // fields when the ad arrives.
        setupNativeAd();
        TextView exitMsg = (TextView) dialog.findViewById(R.id.exit_msg);
        exitMsg.setText("\u2665 For using " + getString(R.string.app_name) + " \u2665");
        TextView yesExit = (TextView) dialog.findViewById(R.id.exit_dialog);
        yesExit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // Sends the user to the launcher home screen, finishes this activity, and then
                // ends the whole process with System.exit(0).
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
                System.exit(0);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Creates the native ad and attaches its listener. The load callback fills the dialog's views
     * and hands the ad its view, and the error callback only hides the spinner and shows a toast.
     */
    private void setupNativeAd() {
        nativeAd = new NativeAd(this, getString(R.string.appnext_native));
        nativeAd.setPrivacyPolicyColor(0);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void adImpression(NativeAd nativeAd) {
                super.adImpression(nativeAd);
            }

            @Override

            public void onAdClicked(NativeAd nativeAd) {
                super.onAdClicked(nativeAd);
            }

            @Override
            public void onAdLoaded(NativeAd ad) {
                // This method is called when the ad is loaded and ready to display.
                super.onAdLoaded(ad);

// Hide the ProgressBar:
                progressBar.setVisibility(View.GONE);

// Download and display the ad icon:
                ad.downloadAndDisplayImage(iconView, ad.getIconURL());

// Set the title text:
                titleText.setText(ad.getAdTitle());

// Set up the media view:
                ad.setMediaView(mediaView);
                mediaView.setMute(false);
                mediaView.setAutoPLay(true);
                mediaView.setClickEnabled(true);

// Set the rating text:
                ratingText.setText(ad.getStoreRating());

// Set the description text:
                descriptionText.setText(ad.getAdDescription());

// Add the clickable views:
                ad.registerClickableViews(clickableViews);

// Attach the native ad view to the ad:
                ad.setNativeAdView(nativeAdView);
            }

            // On failure the ad views stay empty. Hiding the progress bar stops the spinner from
            // running indefinitely.
            @Override
            public void onError(NativeAd nativeAd, AppnextError appnextError) {

                super.onError(nativeAd, appnextError);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Error loading ads", Toast.LENGTH_SHORT).show();


            }
        });

        // Asks for any creative type, with only static assets cached and short, low-quality video.
        nativeAd.loadAd(new NativeAdRequest().setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY).setCreativeType(NativeAdRequest.CreativeType.ALL).setVideoLength(NativeAdRequest.VideoLength.SHORT).setVideoQuality(NativeAdRequest.VideoQuality.LOW));
    }

    // Shows the app list cached under "exit_json" when there is no connection
    private void loadExitJson() {
        String value = AppSettings.getPreference(this, "exit_json");
        // A null or empty preference shows nothing. The stored text must be an object with a
        // "data" array, and an empty array leaves the grid as it was.
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONArray jsonArray = new JSONObject(value).getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<AppItem> arrayList = dataLoader.parseApps(jsonArray);
                    populateList(arrayList);
                }

            } catch (JSONException e) {
                // Malformed JSON is only printed, so the grid keeps whatever it had before.
                e.printStackTrace();
            }
        }
    }

    /**
     * When online, shows the current shared list right away if it has entries, then fetches a
     * fresh list with forCaching true so onAppsLoaded replaces it. When offline, falls back to the
     * cached JSON.
     */
    public void refreshAds() {
        if (AppSettings.isOnline(this)) {
            if (AppSettings.appList.size() > 0) {
                populateList(AppSettings.appList);
            }
            loadAppData(true);
        } else {
            loadExitJson();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Each resume creates a new receiver, and this
        // unregisters the latest one.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onBackPressed() {
        // Back press only reveals the panel and never calls super, so the back key alone cannot
        // leave this screen. Leaving goes through the panel's buttons.
        if (exitDialog.getVisibility() == View.GONE) {
            exitDialog.setVisibility(View.VISIBLE);
            exitDialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_slide));
        }
    }

}
