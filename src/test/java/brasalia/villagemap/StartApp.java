/*
 * Drives the app from its launcher screen through one state, district, sub-district and village to
 * the map, then to the exit screen, printing each screen's class name and visible texts. Each hop
 * calls next(), which fails unless the expected screen was the one started. await() is used
 * wherever a screen fills its list from a background load. The hub is kept in a variable so that
 * Back can be pressed on it after the map is shown.
 */
package brasalia.villagemap;

import static brasalia.villagemap.Screens.await;
import static brasalia.villagemap.Screens.clickItem;
import static brasalia.villagemap.Screens.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import brasalia.villagemap.Activity.MainActivity;
import brasalia.villagemap.Activity.MapsActivity;
import brasalia.villagemap.Activity.StateActivity;
import brasalia.villagemap.Activity.SubDistrictActivity;
import brasalia.villagemap.Activity.VillageActivity;
import brasalia.villagemap.splashexit.activity.ExitActivity;
import brasalia.villagemap.splashexit.activity.SplashActivity;
import brasalia.villagemap.splashexit.activity.SplashScreen;

/**
 * The app's start: Robolectric is its host. Opens the launcher activity, lets its 5 s pass and
 * walks Skip, a state, a district, a sub-district and a village, then Back on the hub, printing
 * what each screen shows. Needs the stand-in server of stubs/ running (see README); not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Sent before the splash screen is built, so the receiver it registers during setup gets
        // this sticky broadcast at once.
        Screens.connectivityBroadcast();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        show(splash);
        // Advances the main looper's clock by 5 s, so work the splash screen posted with a delay
        // runs and starts the hub.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        final SplashActivity hub = next(splash, SplashActivity.class);
        // The hub is printed only once both of its lists have adapters, which they get after a
        // background load.
        await(() -> list(hub, R.id.ad_inter_recycle_view).getAdapter() != null
                && list(hub, R.id.category_recycle_view).getAdapter() != null);
        show(hub);

        hub.findViewById(R.id.ll_skip).performClick();
        MainActivity states = next(hub, MainActivity.class);
        show(states);
        // Items are picked by list position, not by name; position 16 of the state list is Kerala,
        // as the browsing test asserts.
        clickItem(list(states, R.id.my_recycler_view), 16);
        StateActivity kerala = next(states, StateActivity.class);
        show(kerala);
        clickItem(list(kerala, R.id.my_recycler_view), 2);
        final SubDistrictActivity wayanad = next(kerala, SubDistrictActivity.class);
        await(() -> list(wayanad, R.id.my_recycler_view).getAdapter() != null);
        show(wayanad);
        clickItem(list(wayanad, R.id.my_recycler_view), 0);
        final VillageActivity villages = next(wayanad, VillageActivity.class);
        await(() -> list(villages, R.id.my_recycler_view).getAdapter() != null);
        show(villages);
        clickItem(list(villages, R.id.my_recycler_view), 0);
        MapsActivity map = next(villages, MapsActivity.class);
        show(map);
        // The map screen's content is a web view whose URL texts() cannot read, so the last loaded
        // URL is printed on its own.
        System.out.println("  map: " + shadowOf((android.webkit.WebView) map.findViewById(R.id.map)).getLastLoadedUrl());

        // Back is pressed on the hub, not on the map, and the next screen started from the hub
        // must be the exit screen.
        hub.onBackPressed();
        final ExitActivity exit = next(hub, ExitActivity.class);
        await(() -> list(exit, R.id.ad_inter_recycle_view).getAdapter() != null);
        show(exit);
    }

    private static RecyclerView list(Activity screen, int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println("  " + String.join(" | ", Screens.texts(screen.getWindow().getDecorView())));
    }
}
