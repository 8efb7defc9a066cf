/*
 * Robolectric tests of the exit screen. setUp clears the static rate flag and app list, serves the
 * exit apps from a stub server and sends the connectivity broadcast, so each test starts with no
 * rate prompt shown in this process and an empty grid. The rate prompt comes 1.5 s after setup;
 * the tests reach that point by advancing the main looper's clock instead of waiting. The prompt
 * is expected at most once per process and never after "isRate" is stored. The grid is expected to
 * fill from the server when online and from the exit_json preference when offline.
 */
package brasalia.villagemap;

import static brasalia.villagemap.Screens.await;
import static brasalia.villagemap.Screens.clickItem;
import static brasalia.villagemap.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import brasalia.villagemap.splashexit.activity.ExitActivity;
import brasalia.villagemap.splashexit.activity.SplashScreen;
import brasalia.villagemap.splashexit.global.AppSettings;

/** The exit screen's panel, its app grid, the one-time rate dialog, and Yes's thank-you. */
@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    private static final String EXIT_APPS = "{\"data\":[{\"name\":\"Ration Card List\",\"package\":\"com.example.rationcard\"},"
            + "{\"name\":\"Land Records\",\"package\":\"com.example.landrecords\"}]}";

    @Before
    public void setUp() throws Exception {
        // rateDialogShown is static, so a prompt shown in an earlier test would otherwise keep
        // this test's prompt from appearing.
        AppSettings.rateDialogShown = false;
        AppSettings.appList = new ArrayList<>();
        Screens.useServer(Screens.serve(Map.of("/exit_apps.json", EXIT_APPS)));
        Screens.connectivityBroadcast();
    }

    @Test
    public void noHidesThePanelBackBringsItBackPrivacyOpensAndHomeRelaunches() {
        // The controller is kept so the screen can be driven through pause, stop and destroy
        // before the prompt's delay ends.
        ActivityController<ExitActivity> screen = Robolectric.buildActivity(ExitActivity.class).setup();
        ExitActivity exit = screen.get();
        View panel = exit.findViewById(R.id.exit_dialog);
        // No hides the panel without leaving the screen, and back then shows the panel again
        // instead of closing the screen.
        exit.findViewById(R.id.btnNo).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        exit.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());

        exit.findViewById(R.id.ll_privacypolicy).performClick();
        Intent privacy = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy intent's data must equal AppSettings.privacyLink as it stands when the row
        // is tapped.
        assertEquals(AppSettings.privacyLink, privacy.getDataString());

        exit.findViewById(R.id.btnHome).performClick();
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), home.getComponent().getClassName());
        // Home must restart the splash with FLAG_ACTIVITY_CLEAR_TOP set and finish this screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(exit.isFinishing());
        // Home before the rate prompt's 1.5 s: the prompt goes with the screen.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // A null latest dialog means no dialog at all was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogAsksForASmileyThenOpensTheStoreOnceAProcessUnlessRated() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Straight after setup there is no dialog yet, because the prompt waits out its 1.5 s
        // delay.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());

        // Tapping Rate Now before choosing a face only shows a toast: the dialog stays open and
        // nothing is started.
        rate.findViewById(R.id.tv_rateNow).performClick();
        assertEquals("Please Select Rating.", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isShowing());
        assertNull(shadowOf(exit).getNextStartedActivity());

        ((ViewGroup) rate.findViewById(R.id.ratingView)).getChildAt(4).performClick();
        // Once child 4 of the rating view is picked, Rate Now opens this app's own store page and
        // closes the dialog.
        rate.findViewById(R.id.tv_rateNow).performClick();
        assertEquals("market://details?id=brasalia.villagemap", shadowOf(exit).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());

        // Not again in this process, nor in a later one once "isRate" is stored.
        Robolectric.buildActivity(ExitActivity.class).setup();
        // A second screen in the same process shows nothing new, because rateDialogShown is now
        // set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Clearing the flag stands in for a fresh process, in which the stored "isRate" alone must
        // keep the prompt away.
        AppSettings.rateDialogShown = false;
        AppSettings.preferences(exit).edit().putBoolean("isRate", true).commit();
        Robolectric.buildActivity(ExitActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Comparing by identity with the first dialog shows that neither later screen opened a new
        // one.
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitGridFillsFromTheServerOrOfflineFromTheKeptJson() {
        ExitActivity online = Robolectric.buildActivity(ExitActivity.class).setup().get();
        RecyclerView grid = online.findViewById(R.id.ad_inter_recycle_view);
        // The grid fills only after the background fetch returns, so the test waits for two rows.
        await(() -> texts(grid).size() == 2);
        assertEquals(List.of("Ration Card List", "Land Records"), texts(grid));
        // The full answer is kept under exit_json, the key the offline path reads back.
        assertEquals(EXIT_APPS, AppSettings.getPreference(online, "exit_json"));
        clickItem(grid, 1);
        // Row 1 is Land Records, so the tap opens the market: page for its package.
        assertEquals("market://details?id=com.example.landrecords", shadowOf(online).getNextStartedActivity().getDataString());

        // Offline: the exit_json the hub kept, not the list held in memory.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // This single item's name is not in EXIT_APPS, so a grid showing only Voter List can only
        // have come from this preference.
        AppSettings.preferences(app).edit()
                .putString("exit_json", "{\"data\":[{\"name\":\"Voter List\",\"package\":\"com.example.voterlist\"}]}").commit();
        ExitActivity offline = Robolectric.buildActivity(ExitActivity.class).setup().get();
        RecyclerView kept = offline.findViewById(R.id.ad_inter_recycle_view);
        // With no fetch to wait for offline, running the main looper's queued work is enough.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Voter List"), texts(kept));
    }

    @Test
    public void yesThanksWithTheAppsNameAndShowsTheNativeAdsError() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Yes opens a thank-you dialog whose message is checked against the exact expected text.
        exit.findViewById(R.id.btnYes).performClick();
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertEquals("\u2665 For using Village Map \u2665", ((TextView) thanks.findViewById(R.id.exit_msg)).getText().toString());
        // Idling runs the ad load's outcome; the test expects the error toast and a progress bar
        // that is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error loading ads", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, thanks.findViewById(R.id.progressBar).getVisibility());
        // Its Exit button (R.id.exit_dialog) ends the process with System.exit(0): never tapped here.
        assertTrue(thanks.findViewById(R.id.exit_dialog).hasOnClickListeners());
    }
}
