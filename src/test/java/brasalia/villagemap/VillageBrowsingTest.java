/*
 * Checks the browsing screens by building each activity with the intent extras it reads (NAME,
 * POSITION, flag, URI), then reading its grid, typing into its toolbar search box and inspecting
 * the intents it starts. Grid texts come from names(), which binds a fresh holder at every adapter
 * position, so cards out of sight count too. Page-driven screens fetch HTML from a loopback server
 * built by Screens.serve, and a non-null adapter is taken as the end of a load. Served paths use
 * '+' for spaces, so a space in an intent's address must reach the server as '+'.
 */
package brasalia.villagemap;

import static brasalia.villagemap.Screens.await;
import static brasalia.villagemap.Screens.clickItem;
import static brasalia.villagemap.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import brasalia.villagemap.Activity.MainActivity;
import brasalia.villagemap.Activity.MapsActivity;
import brasalia.villagemap.Activity.StateActivity;
import brasalia.villagemap.Activity.SubDistrictActivity;
import brasalia.villagemap.Activity.VillageActivity;
import data.PlaceData;

/** State -> district -> sub-district -> village -> map, through the real screens and a local server. */
@RunWith(RobolectricTestRunner.class)
public class VillageBrowsingTest {

    @Test
    public void statesListTapOpensThatStatesDistricts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView states = list(main);
        assertEquals(Arrays.asList(PlaceData.STATES), names(states));

        clickItem(states, 16);
        // peekNextStartedActivity leaves the intent queued, so next() below can still take it and
        // build the state screen from it.
        Intent started = shadowOf(main).peekNextStartedActivity();
        assertEquals("Kerala", started.getStringExtra("NAME"));
        assertEquals(16, started.getIntExtra("POSITION", -1));
        StateActivity kerala = next(main, StateActivity.class);
        assertEquals("Kerala", toolbar(kerala).getTitle().toString());
        assertEquals(Arrays.asList(PlaceData.STATE_16_NAMES), names(list(kerala)));
    }

    @Test
    public void districtSearchKeepsPrefixMatchesOnceAndCollapseRestores() {
        StateActivity state = Robolectric.buildActivity(StateActivity.class, new Intent()
                .putExtra("NAME", "Andhra Pradesh").putExtra("POSITION", 1)).setup().get();
        RecyclerView grid = list(state);
        List<String> all = Arrays.asList(PlaceData.STATE_1_NAMES);
        assertEquals(all, names(grid));

        // A district is kept when the query, ignoring case, is a prefix of its full name or of any
        // of its words: "god" starts the second word of both Godavari districts, while "est"
        // starts none.
        search(state, "god");
        assertEquals(Arrays.asList("East Godavari", "West Godavari"), names(grid));
        search(state, "est");
        assertEquals(Collections.emptyList(), names(grid));
        search(state, "EAST");
        assertEquals(Arrays.asList("East Godavari"), names(grid));
        search(state, "east god");
        assertEquals(Arrays.asList("East Godavari"), names(grid));
        // "Sri Potti Sriramulu Nellore" matches its full name and two words, and is kept once.
        search(state, "sri");
        assertEquals(Arrays.asList("Srikakulam", "Sri Potti Sriramulu Nellore"), names(grid));
        search(state, "");
        assertEquals(all, names(grid));
        search(state, "god");
        // Collapsing the search view brings back the full list even though the box last held
        // "god".
        toolbar(state).getMenu().findItem(R.id.action_search).collapseActionView();
        assertEquals(all, names(grid));

        // A tap on a filtered grid opens the district shown there.
        search(state, "god");
        // Position 1 of the filtered grid is West Godavari, and the expected address is entry 4 of
        // the state's URL array, so the screen must map the shown position back to the full list.
        clickItem(grid, 1);
        Intent district = shadowOf(state).getNextStartedActivity();
        assertEquals(SubDistrictActivity.class.getName(), district.getComponent().getClassName());
        assertEquals("West Godavari", district.getStringExtra("NAME"));
        assertEquals(PlaceData.STATE_1_URLS[4], district.getStringExtra("flag"));
        assertEquals(PlaceData.STATE_1_URLS[4], district.getStringExtra("URI"));
    }

    @Test
    public void subDistrictsAndVillagesComeFromTheServedPages() throws Exception {
        Map<String, String> pages = new HashMap<>();
        // Only tables with frame="box" count, and the first row of each is skipped whatever its
        // cells, so "Taluka" is dropped; a linked name like Bardez keeps just its text, and the
        // unframed table adds nothing.
        pages.put("/Goa/North+Goa.html", "<html><body>"
                + "<table frame=\"box\"><tr><th>Sub-district</th><th>Villages</th></tr>"
                + "<tr><td><a href=\"x.html\">Bardez</a></td><td>40</td></tr>"
                + "<tr><td>Sattari Taluka</td><td>7</td></tr></table>"
                + "<table><tr><td>Header</td></tr><tr><td>Not a sub-district</td></tr></table>"
                + "<table frame=\"box\"><tr><td>Taluka</td></tr><tr><td>Pernem</td></tr></table>"
                + "</body></html>");
        // Every li of every list counts as a village, including the one after the "Villages"
        // paragraph.
        pages.put("/Goa/North+Goa/Sattari+Taluka.html", "<html><body>"
                + "<ul><li>Keri</li><li>Morlem</li></ul><p>Villages</p><ul><li>Valpoi</li></ul>"
                + "</body></html>");
        String base = Screens.serve(pages);

        final SubDistrictActivity district = open(SubDistrictActivity.class, "North Goa", base + "Goa/North Goa.html");
        assertEquals(Arrays.asList("Bardez", "Sattari Taluka", "Pernem"), names(list(district)));
        // Once the grid is filled, no dialog may still be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        clickItem(list(district), 1);
        Intent taluka = shadowOf(district).peekNextStartedActivity();
        assertEquals("Sattari Taluka", taluka.getStringExtra("NAME"));
        // The sub-district address is the district's served path without .html, then '/', the name
        // and .html; the name keeps its space, which the village screen must send as '+'.
        assertEquals(base + "Goa/North+Goa/Sattari Taluka.html", taluka.getStringExtra("flag"));
        final VillageActivity villages = next(district, VillageActivity.class);
        await(() -> list(villages).getAdapter() != null);
        assertEquals(Arrays.asList("Keri", "Morlem", "Valpoi"), names(list(villages)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        search(villages, "VAL");
        assertEquals(Arrays.asList("Valpoi"), names(list(villages)));

        clickItem(list(villages), 0);
        Intent map = shadowOf(villages).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Valpoi", map.getStringExtra("NAME"));

        // A page that is not there leaves empty grids, not a crash or the last page's places.
        assertEquals(0, list(open(SubDistrictActivity.class, "South Goa", base + "Goa/South Goa.html"))
                .getAdapter().getItemCount());
        // Both addresses are absent from pages, so the server answers 404 with no body; each
        // screen must still set an adapter, with no items.
        assertEquals(0, list(open(VillageActivity.class, "Canacona", base + "Goa/South+Goa/Canacona.html"))
                .getAdapter().getItemCount());
    }

    @Test
    public void leavingOrTypingWhileAPageLoadsNeitherLeavesTheDialogNorCrashes() throws Exception {
        // The latch blocks every server lookup until released, so both loads below are still
        // waiting when their screens are destroyed; once counted down it stays open and later
        // requests do not wait.
        final CountDownLatch release = new CountDownLatch(1);
        StringBuilder villages = new StringBuilder("<ul>");
        for (int i = 0; i < 1000; i++) {
            villages.append("<li>Village ").append(i).append("</li>");
        }
        String base = Screens.serve(new HashMap<String, String>(Map.of("/Goa/Pernem.html", villages + "</ul>")) {
            @Override
            public String get(Object path) {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return super.get(path);
            }
        });
        // This address is not in the served map, so once released both requests get a 404; one
        // intent serves both screens.
        Intent page = new Intent().putExtra("NAME", "North Goa").putExtra("flag", base + "Goa/North Goa.html");
        ActivityController<SubDistrictActivity> district = Robolectric.buildActivity(SubDistrictActivity.class, page).setup();
        ActivityController<VillageActivity> village = Robolectric.buildActivity(VillageActivity.class, page).setup();
        // Both screens are torn down while their requests are blocked, so whatever each load
        // delivers later reaches a destroyed screen.
        district.pause().stop().destroy();
        village.pause().stop().destroy();
        release.countDown();
        // getShownDialogs covers every dialog shown in this test, so neither screen may leave one
        // showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }

        // The search box takes text while a long list is still being read, and searches it once read.
        VillageActivity loading = Robolectric.buildActivity(VillageActivity.class, new Intent()
                .putExtra("NAME", "Pernem").putExtra("flag", base + "Goa/Pernem.html")).setup().get();
        // Each pass types a new query, "village 0" to "village 9" in turn, until the adapter
        // appears; search() idles the main looper first, which lets the finished load be delivered
        // and ends the loop.
        for (int i = 0; list(loading).getAdapter() == null; i++) {
            search(loading, "village " + i % 10);
        }
        search(loading, "village 999");
        // Of Village 0 to Village 999, only one name starts with "village 999".
        assertEquals(Arrays.asList("Village 999"), names(list(loading)));
    }

    @Test
    public void mapShowsTheVillageSearchedByName() {
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class,
                new Intent().putExtra("NAME", "Nava Rampur")).setup().get();
        assertEquals("Nava Rampur", toolbar(maps).getTitle().toString());
        String url = shadowOf((WebView) maps.findViewById(R.id.map)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.google.com/maps/search/?api=1&query="));
        // The query is the name plus ", India", percent-encoded, so the space becomes %20 and the
        // comma %2C.
        assertTrue(url, url.endsWith("=Nava%20Rampur%2C%20India"));
    }

    @Test
    public void toolbarRatesSharesAndGoesUpOnEveryListScreen() throws Exception {
        // With no pages served, both page screens get 404s, and open() returns once each has its
        // empty adapter.
        String base = Screens.serve(Collections.emptyMap());
        Activity[] screens = {
                Robolectric.buildActivity(StateActivity.class, new Intent()
                        .putExtra("NAME", "Goa").putExtra("POSITION", 9)).setup().get(),
                open(SubDistrictActivity.class, "North Goa", base + "Goa/North Goa.html"),
                open(VillageActivity.class, "Bardez", base + "Goa/North+Goa/Bardez.html")};
        for (Activity screen : screens) {
            String store = "details?id=" + screen.getPackageName();
            // clickMenuItem reports whether the screen handled the item, so rate and share must
            // both be handled.
            assertTrue(shadowOf(screen).clickMenuItem(R.id.rate));
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals("market://" + store, rate.getDataString());

            assertTrue(shadowOf(screen).clickMenuItem(R.id.share));
            Intent share = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            String text = share.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.startsWith(screen.getString(R.string.app_name) + "\n"));
            assertTrue(text, text.endsWith("https://play.google.com/store/apps/" + store));

            // Checked first so that finishing afterwards can only come from the home item.
            assertFalse(screen.isFinishing());
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    /** Opens a page screen on its "flag" address and waits for its load to end. */
    private static <T extends Activity> T open(Class<T> screen, String name, String flag) {
        // The address goes in both URI and flag, as a tap on the state screen passes both.
        final T activity = Robolectric.buildActivity(screen, new Intent()
                .putExtra("NAME", name).putExtra("URI", flag).putExtra("flag", flag)).setup().get();
        // await gives up after 10 s, leaving a null adapter if the load never ended.
        await(() -> list(activity).getAdapter() != null);
        return activity;
    }

    /** Types query into the toolbar's search box, opening it first. */
    private static void search(Activity screen, String query) {
        // Idling first runs whatever the screen has posted to the main looper, such as a finished
        // load, before its menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem item = toolbar(screen).getMenu().findItem(R.id.action_search);
        // The box is expanded before text is set, and the query is not submitted, so the screen
        // must filter as the text changes.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
    }

    private static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.my_recycler_view);
    }

    private static Toolbar toolbar(Activity screen) {
        return (Toolbar) screen.findViewById(R.id.mytoolbar);
    }

    /** What each card of the grid shows, in order. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView grid) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound at each position, so every card is read whether
            // on screen or not; an empty adapter gives an empty list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Every visible text of a card is added, so one card can add several entries.
            names.addAll(Screens.texts(holder.itemView));
        }
        return names;
    }
}
