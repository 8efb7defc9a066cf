/*
 * Robolectric tests of the promotion hub and of the splash that opens it. The first setUp starts
 * one stub server, and later tests reuse it through the static base. Its answers come from PAGES,
 * which is refilled before each test from the JSON files under stubs/site/promo, so a test can
 * remove or replace a page before opening the hub. The static lists in AppSettings and
 * PublisherInterstitial are emptied before each test. onlineHub opens a hub and waits until its
 * loads have run to the end. The offline test drops the active network and seeds the same
 * preference keys that the online test shows being written.
 */
package brasalia.villagemap;

import static brasalia.villagemap.Screens.await;
import static brasalia.villagemap.Screens.clickItem;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import brasalia.villagemap.Activity.MainActivity;
import brasalia.villagemap.splashexit.activity.ActivityCatwiseMore;
import brasalia.villagemap.splashexit.activity.ExitActivity;
import brasalia.villagemap.splashexit.activity.SplashActivity;
import brasalia.villagemap.splashexit.activity.SplashScreen;
import brasalia.villagemap.splashexit.gcm.RegistrationIntentService;
import brasalia.villagemap.splashexit.global.AppSettings;
import brasalia.villagemap.splashexit.pubads.PublisherInterstitial;

/** The promotion hub: splash hand-over, its online and offline loads, navigation and registration. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    /** The promotion server's answers by request path; tests change them before a load. */
    private static final Map<String, String> PAGES = new ConcurrentHashMap<>();
    /**
     * Static, so tests after the first in this class reuse the server whose address the first
     * setUp stored.
     */
    private static String base;

    private Application app;
    /**
     * An instance field, and JUnit builds a new instance for each test, so each test sends the
     * connectivity broadcast at most once.
     */
    private boolean broadcastSent;

    @Before
    public void setUp() throws Exception {
        if (base == null) {
            base = Screens.serve(PAGES);
        }
        Screens.useServer(base);
        // Cleared and refilled every time, so a page that one test removed or replaced is back for
        // the next test.
        PAGES.clear();
        for (String name : new String[] {"apps", "exit_apps", "categories", "featured", "top", "new_launches", "ads"}) {
            // Each stub file is read relative to the working directory and served at "/" plus its
            // name plus ".json", for example "/top.json".
            PAGES.put("/" + name + ".json", new String(Files.readAllBytes(Paths.get("stubs/site/promo", name + ".json")), UTF_8));
        }
        // Emptied before each test; onlineHub depends on AppSettings.newLaunches holding nothing,
        // as its own comment explains.
        AppSettings.apps = new ArrayList<>();
        AppSettings.cachedApps = new ArrayList<>();
        AppSettings.categories = new ArrayList<>();
        AppSettings.featureCategories = new ArrayList<>();
        AppSettings.topCategories = new ArrayList<>();
        AppSettings.newLaunches = new ArrayList<>();
        // Known values for both links, so the link checks here do not depend on the offline test,
        // which is expected to overwrite both.
        AppSettings.acLink = "https://play.google.com/store/apps";
        AppSettings.privacyLink = base + "privacy.html";
        PublisherInterstitial.adList = new ArrayList<>();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void splashOpensHubAfterFiveSecondsAndFinishes() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // At 4.9 s the splash has neither started the hub nor finished; the next 100 ms reaches 5
        // s, and both happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Back during the delay leaves the app: nothing opens once the 5 s have passed.
        ActivityController<SplashScreen> left = Robolectric.buildActivity(SplashScreen.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // The full 5 s is run out after destroy, so a delayed start would show up here if it were
        // still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void onlineLoadShowsEveryListAndKeepsEachAnswer() {
        SplashActivity hub = onlineHub();
        // The tile names come from apps.json in server order; the other counts checked below are
        // what the hub shows for the stub files, so editing those files changes these numbers.
        assertEquals(Arrays.asList("Pincode Finder", "Train Status", "Weather India", "Hindi Keyboard"),
                Screens.texts(hub.findViewById(R.id.ad_inter_recycle_view)));
        assertEquals(3, list(hub, R.id.category_recycle_view).getAdapter().getItemCount());
        assertEquals(2, list(hub, R.id.ad_inter_recycle_view1).getAdapter().getItemCount());
        assertEquals(5, AppSettings.cachedApps.size());
        assertEquals("Pincode Finder", AppSettings.featureCategories.get(0).getName());
        assertEquals("Weather India", AppSettings.topCategories.get(0).getName());
        assertEquals("com.example.landrecords", PublisherInterstitial.adList.get(0).getPackageId());
        // Each preference key is paired with the page whose whole answer it must hold, and the key
        // is also the assertion's failure message.
        String[][] kept = {{"splash_json", "apps"}, {"exit_json", "exit_apps"}, {"server_category_json", "categories"},
                {"feature_category_json", "featured"}, {"top_category_json", "top"},
                {"top_new_launches_json", "new_launches"}, {"ads_json", "ads"}};
        for (String[] pair : kept) {
            assertEquals(pair[0], PAGES.get("/" + pair[1] + ".json"), AppSettings.getPreference(app, pair[0]));
        }
    }

    @Test
    public void failedOrEmptyAppsAnswerHidesAppsLikeAndRate() {
        // A missing page is the failed case and an empty data array is the empty case; each must
        // hide the apps part and the like and rate buttons.
        PAGES.remove("/apps.json");
        assertAppsPartHidden(onlineHub());
        PAGES.put("/apps.json", "{\"data\": []}");
        // Emptied again before the second hub, because onlineHub needs it empty to detect the end
        // of the loads.
        AppSettings.newLaunches = new ArrayList<>();
        assertAppsPartHidden(onlineHub());
    }

    @Test
    public void offlineLoadRebuildsFromKeptAnswers() {
        // With no active network the hub takes its offline path and rebuilds every list from the
        // kept answers.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The seeded splash_json carries ac_link and privacy_link beside its data, and the offline
        // load is expected to copy both into AppSettings.
        AppSettings.preferences(app).edit()
                .putString("splash_json", "{\"ac_link\": \"https://example.test/more\", \"privacy_link\": \"https://example.test/privacy\","
                        + " \"data\": [{\"name\": \"Kept App\", \"package\": \"com.example.kept\"}]}")
                .putString("server_category_json", PAGES.get("/categories.json"))
                .putString("feature_category_json", PAGES.get("/featured.json"))
                .putString("top_category_json", PAGES.get("/top.json"))
                .putString("top_new_launches_json", PAGES.get("/new_launches.json"))
                .putString("ads_json", PAGES.get("/ads.json"))
                .commit();
        // Sent here because this test opens its hub directly instead of through onlineHub.
        Screens.connectivityBroadcast();
        SplashActivity hub = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No fetch runs offline, so running the main looper's queued work is enough before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        // One tile, from the seeded splash_json and not from apps.json.
        assertEquals(1, list(hub, R.id.ad_inter_recycle_view).getAdapter().getItemCount());
        assertEquals(3, list(hub, R.id.category_recycle_view).getAdapter().getItemCount());
        assertEquals(2, list(hub, R.id.ad_inter_recycle_view1).getAdapter().getItemCount());
        assertEquals("https://example.test/more", AppSettings.acLink);
        assertEquals("https://example.test/privacy", AppSettings.privacyLink);
        assertEquals("Pincode Finder", AppSettings.featureCategories.get(0).getName());
        assertEquals("Weather India", AppSettings.topCategories.get(0).getName());
        assertEquals("com.example.landrecords", PublisherInterstitial.adList.get(0).getPackageId());
        // No registration service starts offline; registrationStartsUntilItsTokenIsStored shows
        // that an online hub starts one.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void tabBarLikeRateSkipBackAndCategoryEachOpenTheirPart() {
        SplashActivity hub = onlineHub();
        // Tab children by index: 1 shows the categories panel rl_ad4, 2 shows new launches rl_ad2,
        // 0 shows apps rl_ad1, and 3 opens acLink.
        ViewGroup tabs = hub.findViewById(R.id.ntb_horizontal);
        tabs.getChildAt(1).performClick();
        assertEquals(Arrays.asList(R.id.rl_ad4), shown(hub));
        // The native ad container is hidden on the categories tab and shown again on the apps tab.
        assertEquals(View.GONE, hub.findViewById(R.id.native_ad_container).getVisibility());
        clickItem(list(hub, R.id.category_recycle_view), 1);
        Intent category = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityCatwiseMore.class.getName(), category.getComponent().getClassName());
        // Category row 1 is "Tools", and its name is passed to the category screen as the
        // "category" extra.
        assertEquals("Tools", category.getStringExtra("category"));
        tabs.getChildAt(2).performClick();
        assertEquals(Arrays.asList(R.id.rl_ad2), shown(hub));
        tabs.getChildAt(0).performClick();
        assertEquals(Arrays.asList(R.id.rl_ad1), shown(hub));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.native_ad_container).getVisibility());
        tabs.getChildAt(3).performClick();
        assertView(shadowOf(hub).getNextStartedActivity(), AppSettings.acLink);

        hub.findViewById(R.id.likeus).performClick();
        // Like us shows the featured and top panel, rl_ad3, by itself.
        assertEquals(Arrays.asList(R.id.rl_ad3), shown(hub));
        ViewPager pager = hub.findViewById(R.id.container);
        CommonTabLayout featuredTop = hub.findViewById(R.id.tl_3);
        // The pager and the featured/top tab bar follow each other both ways: moving the pager
        // selects tab 1, and tapping tab 0 moves the pager back to 0.
        pager.setCurrentItem(1);
        assertEquals(1, featuredTop.getCurrentTab());
        ((ViewGroup) featuredTop.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());

        hub.findViewById(R.id.rateus).performClick();
        // Rate opens this app's own store page, Skip opens MainActivity, and back opens the exit
        // screen.
        assertView(shadowOf(hub).getNextStartedActivity(), "market://details?id=brasalia.villagemap");
        hub.findViewById(R.id.ll_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedStoragePermissionToastsAndFinishes() {
        SplashActivity hub = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(hub).getLastRequestedPermission();
        // The hub asks with code 124 for both storage permissions, in this order.
        assertEquals(124, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        // One granted earlier is left out of the answer; the other granted now: the hub stays.
        hub.onRequestPermissionsResult(124, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(hub.isFinishing());
        // An answer with a denied entry shows the toast below and finishes the hub.
        hub.onRequestPermissionsResult(124, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings",
                ShadowToast.getTextOfLatestToast());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void registrationStartsUntilItsTokenIsStored() {
        onlineHub();
        // The first online hub starts RegistrationIntentService while no token is stored.
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        // handleIntent runs the service's work on this thread, and idling then runs whatever it
        // posted, after which the "token" flag must be true.
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppSettings.getBooleanPreference(app, "token"));
        // Emptied so the second onlineHub can detect its end; with the token now stored, that hub
        // must start no service.
        AppSettings.newLaunches = new ArrayList<>();
        onlineHub();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void appTileOpensItsStorePage() {
        SplashActivity hub = onlineHub();
        // Tile 2 is Weather India, so the tap opens the market: page for com.example.weather.
        clickItem(list(hub, R.id.ad_inter_recycle_view), 2);
        assertView(shadowOf(hub).getNextStartedActivity(), "market://details?id=com.example.weather");
    }

    /**
     * Opens the hub online and runs its loads out. They run one after another, new launches last,
     * so its grid getting an adapter (none is held in AppSettings.newLaunches) marks the end. The
     * sticky broadcast is sent once a test, so only the new hub's receiver gets it on registering.
     */
    private SplashActivity onlineHub() {
        if (!broadcastSent) {
            Screens.connectivityBroadcast();
            broadcastSent = true;
        }
        final SplashActivity hub = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The wait checks the new-launch grid, rl_ad1's sibling list ad_inter_recycle_view1,
        // because the last load to finish is the one that gives it an adapter.
        await(() -> list(hub, R.id.ad_inter_recycle_view1).getAdapter() != null);
        return hub;
    }

    /**
     * The id must name a RecyclerView in the hub's layout, because callers go straight on to its
     * adapter.
     */
    private static RecyclerView list(Activity screen, int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    /** The hub's panels (apps, new launches, featured/top, categories) that are visible. */
    private static List<Integer> shown(Activity hub) {
        // Collected in the fixed order rl_ad1 to rl_ad4, so each assertion compares against a list
        // in that same order; every tab checked expects exactly one panel.
        List<Integer> shown = new ArrayList<>();
        for (int id : new int[] {R.id.rl_ad1, R.id.rl_ad2, R.id.rl_ad3, R.id.rl_ad4}) {
            if (hub.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.add(id);
            }
        }
        return shown;
    }

    private static void assertAppsPartHidden(Activity hub) {
        // Each of adspart, likeus and rateus must be GONE, not just INVISIBLE.
        for (int id : new int[] {R.id.adspart, R.id.likeus, R.id.rateus}) {
            assertEquals(View.GONE, hub.findViewById(id).getVisibility());
        }
    }

    /**
     * Only the action and the exact data string are compared; the intent's flags, extras and
     * component are not checked.
     */
    private static void assertView(Intent intent, String uri) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}
