/*
 * Robolectric tests of the category screen, which is opened through open with a "category" extra.
 * setUp empties the static AppSettings.categories, serves the Travel answer from a stub server and
 * sends the connectivity broadcast. The online test then waits for the fetched rows. The offline
 * test drops the active network and seeds the preference the screen falls back to. Both tests
 * check the row names in the answer's order and that a tap starts a view intent for that row's
 * package; the online test also covers the web fallback for when no app handles market: links.
 */
package brasalia.villagemap;

import static brasalia.villagemap.Screens.await;
import static brasalia.villagemap.Screens.clickItem;
import static brasalia.villagemap.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import brasalia.villagemap.splashexit.activity.ActivityCatwiseMore;
import brasalia.villagemap.splashexit.global.AppSettings;

/** A category's apps, online or from the cached JSON; a tap opens the app's store page. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {

    private static final String TRAVEL = "{\"data\":[{\"name\":\"Train Status\",\"package\":\"com.example.trainstatus\"},"
            + "{\"name\":\"Bus Timings\",\"package\":\"com.example.bustimings\"}]}";

    @Before
    public void setUp() throws Exception {
        AppSettings.categories = new ArrayList<>();
        // Only this path answers, so a screen opened with "Travel" must request it with the
        // category name as its query.
        Screens.useServer(Screens.serve(Map.of("/category.json?category=Travel", TRAVEL)));
        Screens.connectivityBroadcast();
    }

    @Test
    public void onlineACategoryShowsItsAppsATapOpensTheStoreAndNavigationCloses() {
        ActivityCatwiseMore screen = open("Travel");
        RecyclerView apps = screen.findViewById(R.id.category_recycle_view);
        // Rows appear only after the background fetch returns, so the check waits for two of them
        // before comparing names.
        await(() -> texts(apps).size() == 2);
        assertEquals(List.of("Train Status", "Bus Timings"), texts(apps));
        // The whole answer string is kept under server_category_get_json, the same key the offline
        // test seeds.
        assertEquals(TRAVEL, AppSettings.getPreference(screen, "server_category_get_json"));

        clickItem(apps, 1);
        assertEquals("market://details?id=com.example.bustimings", shadowOf(screen).getNextStartedActivity().getDataString());

        // No store app answers market:, a browser answers the web page.
        shadowOf(screen.getApplication()).checkActivities(true);
        // With checkActivities(true), starting an intent that nothing resolves throws, so only the
        // browser registered for this exact web intent lets the fallback start.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.trainstatus"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(web, browser);
        clickItem(apps, 0);
        assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());

        // The navigation button is an ImageButton child of the toolbar; clicking it must finish
        // the screen.
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offlineTheCachedJsonIsShownAndTapped() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // commit writes synchronously, so the cached answer is already stored when the screen is
        // built and reads it.
        AppSettings.preferences(app).edit().putString("server_category_get_json", TRAVEL).commit();

        ActivityCatwiseMore screen = open("Travel");
        RecyclerView apps = screen.findViewById(R.id.category_recycle_view);
        // Offline nothing is fetched, so running the main looper's queued work is enough to fill
        // the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Train Status", "Bus Timings"), texts(apps));
        clickItem(apps, 0);
        assertEquals("market://details?id=com.example.trainstatus", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    /**
     * setup drives create, start and resume, so the screen's load has begun by the time it is
     * returned.
     */
    private static ActivityCatwiseMore open(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCatwiseMore.class).putExtra("category", category);
        return Robolectric.buildActivity(ActivityCatwiseMore.class, intent).setup().get();
    }
}
