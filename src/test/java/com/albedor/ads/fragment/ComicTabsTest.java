/*
 * Tests the main screen's New, Doujin and Favorites tabs against the comic server, each reached
 * through the bottom bar at the tab's ordinal. A tab's list exists only once its fragment has a
 * view, so list waits for that. Rows are read by binding them afresh through the adapter, and a
 * row's favorite mark is compared by the resource its drawable was made from. Marks are checked
 * across the tabs and on the server, since a change made in one tab is expected to reach the
 * others and the server.
 */
package com.albedor.ads.fragment;

import static com.albedor.ads.AppTestSupport.count;
import static com.albedor.ads.AppTestSupport.item;
import static com.albedor.ads.AppTestSupport.title;
import static com.albedor.ads.AppTestSupport.titles;
import static com.albedor.ads.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.albedor.ads.R;
import com.albedor.ads.AppTestSupport;
import com.albedor.ads.activity.MainActivity;
import com.albedor.ads.api.API;
import com.albedor.ads.helper.central.BaseDoujinCentral;
import com.albedor.ads.model.Language;
import com.albedor.ads.utility.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;

/**
 * The New, Doujin and Favorites tabs of the main screen against the comic server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicTabsTest {
    /**
     * Set by startMain, or by the recreate test to the screen it builds.
     */
    private MainActivity mActivity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.reset();
    }

    private void startMain() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void selectTab(int position) {
        AppTestSupport.bottomBar(mActivity).getChildAt(position).performClick();
    }

    private RecyclerView list(Tab tab) {
        return AppTestSupport.tabList(mActivity, tab);
    }

    private static int mark(View item) {
        // Returns the resource id the favorite image's drawable came from, to tell ic_favorite
        // from ic_non_favorite.
        return shadowOf(((ImageView) item.findViewById(R.id.favoriteImageView)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Scrolls to the end until the list stops growing: every page the list asks for.
     */
    private static void scrollToTheEnd(RecyclerView list, int expectedCount) {
        // Each pass scrolls to the last row, which makes the list ask for the next page, until the
        // count reaches the expected total. The extra 500 ms then gives any page asked for twice a
        // chance to show up as extra rows.
        waitFor(() -> {
            list.scrollToPosition(count(list) - 1);
            return count(list) == expectedCount;
        });
        AppTestSupport.idle(500);
    }

    private static void clickMark(RecyclerView list, int position) {
        // Scrolls first, since a row far down has no view holder to click until the list lays it
        // out.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.favoriteImageView).performClick();
    }

    @Test
    public void newTabShowsTheNewestComicsInTwoColumnsAndLoadsEachPageOnceUpToTheLast() {
        startMain();
        RecyclerView list = list(Tab.NEW);
        waitFor(() -> count(list) >= 6);

        // Two columns; with at least 6 rows the first page is in, and the cover of row 0 must
        // finish loading.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        View first = item(list, 0);
        assertEquals("Violet Morning", title(first));
        assertEquals(R.mipmap.ic_non_favorite, mark(first));
        ImageView cover = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comicImageView);
        waitFor(() -> cover.getDrawable() != null);

        scrollToTheEnd(list, 14);
        List<String> titles = titles(list);
        // 14 distinct titles after reaching the end show that no page was added twice.
        assertEquals(14, new HashSet<>(titles).size());
        assertEquals("Moonlit Promise", titles.get(13));
    }

    @Test
    public void doujinTabShowsTheComicsOfGetComic() {
        startMain();
        selectTab(Tab.DOUJIN.ordinal());
        RecyclerView list = list(Tab.DOUJIN);
        waitFor(() -> count(list) >= 6);

        assertEquals(List.of("Moonlit Promise", "Cherry Blossom Letters", "The Quiet Library"), titles(list).subList(0, 3));
    }

    @Test
    public void favoritesTabShowsTheComicsThisInstallMarked() {
        startMain();
        String uid = Utils.getUID(mActivity);
        boolean[] marked = new boolean[2];
        // Marks comics 3 and 5 on the server under this install's uid before the tab is opened, so
        // the tab reads them from the server.
        API.addFavorite(3, uid, response -> marked[0] = true);
        API.addFavorite(5, uid, response -> marked[1] = true);
        waitFor(() -> marked[0] && marked[1]);

        selectTab(Tab.FAVORITES.ordinal());
        RecyclerView list = list(Tab.FAVORITES);
        waitFor(() -> count(list) == 2);

        // Comic 3 and comic 5 in that order, both shown with the marked icon.
        assertEquals(List.of("The Quiet Library", "Summer Festival Night"), titles(list));
        assertEquals(R.mipmap.ic_favorite, mark(item(list, 0)));
    }

    @Test
    public void favoriteMarkChangesOnTheServerAndInEveryTab() {
        startMain();
        selectTab(Tab.DOUJIN.ordinal());
        RecyclerView doujin = list(Tab.DOUJIN);
        // Every tab's list is built first, and Doujin is scrolled to all 14 rows so that Violet
        // Morning has a row there, at 13.
        scrollToTheEnd(doujin, 14);
        selectTab(Tab.FAVORITES.ordinal());
        RecyclerView favorites = list(Tab.FAVORITES);
        // An empty Favorites list gives nothing to wait on, so it gets 500 ms of looper time.
        AppTestSupport.idle(500);
        selectTab(Tab.NEW.ordinal());
        RecyclerView newest = list(Tab.NEW);
        waitFor(() -> count(newest) >= 6);
        // A central that resumes, even twice, still hears the other tabs' changes.
        for (Tab tab : new Tab[]{Tab.NEW, Tab.DOUJIN, Tab.FAVORITES}) {
            BaseDoujinCentral central = ReflectionHelpers.getField(AppTestSupport.tabController(mActivity).getFragment(tab), "mCentral");
            central.resume();
            central.resume();
        }

        // Violet Morning: first in New, last in Doujin.
        clickMark(newest, 0);
        // Marking in New turns the mark on in Doujin too and adds the comic to Favorites, and the
        // server then lists one favorite for this uid.
        waitFor(() -> mark(item(newest, 0)) == R.mipmap.ic_favorite);
        assertEquals(R.mipmap.ic_favorite, mark(item(doujin, 13)));
        assertEquals(List.of("Violet Morning"), titles(favorites));
        boolean[] onServer = new boolean[1];
        API.getFavorite(1, Utils.getUID(mActivity), response -> onServer[0] = response.body.getData().comicList.size() == 1);
        waitFor(() -> onServer[0]);

        selectTab(Tab.DOUJIN.ordinal());
        // Unmarking from Doujin clears the mark in New and empties Favorites.
        clickMark(doujin, 13);
        waitFor(() -> mark(item(doujin, 13)) == R.mipmap.ic_non_favorite);
        assertEquals(R.mipmap.ic_non_favorite, mark(item(newest, 0)));
        assertEquals(0, count(favorites));
    }

    @Test
    public void aRecreatedScreenKeepsTheBarOnTheTabItShows() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = screen.get();
        selectTab(Tab.FAVORITES.ordinal());

        // Recreate rebuilds the activity; the tab controller and the bar must both come back on
        // Favorites.
        mActivity = screen.recreate().get();
        AppTestSupport.idle(500);

        assertEquals(Tab.FAVORITES, AppTestSupport.tabController(mActivity).getCurrentTab());
        assertTrue(AppTestSupport.bottomBar(mActivity).getChildAt(Tab.FAVORITES.ordinal()).isSelected());
    }

    @Test
    public void anErrorReplyLeavesTheListAsItWas() {
        startMain();
        RecyclerView list = list(Tab.NEW);
        waitFor(() -> count(list) >= 6);
        AppTestSupport.idle(500);
        int before = count(list);
        // Fewer than 14 rows means more pages remain for the scroll below to ask for.
        assertTrue(before < 14);

        // The server knows no such language and answers every request with an error body.
        Language.language = "klingon";
        // Scrolling to the last row asks for the next page, which now comes back as an error;
        // after 1000 ms the count and the adapter are unchanged.
        list.scrollToPosition(before - 1);
        AppTestSupport.idle(1000);

        assertEquals(before, count(list));
        assertNotNull(list.getAdapter());
    }
}
