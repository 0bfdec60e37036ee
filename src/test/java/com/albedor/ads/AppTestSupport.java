package com.albedor.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albedor.ads.activity.MainActivity;
import com.albedor.ads.api.API;
import com.albedor.ads.api.web.GetSuggestionRequest;
import com.albedor.ads.fragment.DoujinFragment;
import com.albedor.ads.fragment.Tab;
import com.albedor.ads.helper.central.BaseDoujinCentral;
import com.albedor.ads.model.Comic;
import com.albedor.ads.model.LanguagePreference;
import com.albedor.ads.tab.FragmentTabController;
import com.albedor.ads.utility.SuggestionUtils;
import com.albedor.ads.utility.Utils;
import com.bumptech.glide.Glide;
import com.roughike.bottombar.BottomBar;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import dallador.android.library.database.DBTable;
import comicserver.ComicServer;

/**
 * What the app's tests share: the comic server stand-in, started once with the app's setting
 * pointed at it, waiting while the main looper runs what its replies post, and looks at the screen.
 */
public final class AppTestSupport {
    /**
     * One server serves every test in the JVM; later calls reuse it instead of starting another.
     */
    private static ComicServer sServer;

    /**
     * Synchronized so that two callers cannot both see null and start two servers. The URL
     * property is set on every call, not only the first, so each caller leaves API pointed at this
     * server.
     */
    public static synchronized ComicServer start() throws IOException {
        if (sServer == null) {
            sServer = ComicServer.start(0, new File("stubs/data"));
        }
        System.setProperty(API.MAIN_URL_PROPERTY, sServer.getBaseUrl());
        return sServer;
    }

    /**
     * Polls the condition before running anything, so a condition that is already true runs no
     * looper work. Each round moves the main looper's clock 10 ms and runs what is due, then
     * sleeps 5 ms of real time so that background replies can land. After 20 s of real time it
     * fails with an AssertionError, and it fails the same way if interrupted.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the main looper run for a while of real time: for a reply that shows no change.
     */
    public static void idle(long millis) {
        // Each round advances the looper by 10 ms and takes at least 5 ms of real time. For
        // example, idle(300) runs at most about 60 rounds, so at most about 600 ms of looper time.
        // An idle of 20000 ms or more hits the waitFor limit.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Depth-first and children in order, counting the view itself; the first match wins, and null
     * means no match anywhere below.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static BottomBar bottomBar(Activity activity) {
        return find(activity.getWindow().getDecorView(), BottomBar.class);
    }

    /**
     * The tab controller of the main screen's fragment.
     */
    public static FragmentTabController<Tab, ?> tabController(MainActivity activity) {
        // Throws if the container holds no fragment or a fragment other than a DoujinFragment.
        return ((DoujinFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getFragmentTabController();
    }

    /**
     * The list of a tab of the main screen, once the tab's view is made.
     */
    public static RecyclerView tabList(MainActivity activity, Tab tab) {
        // A tab's fragment and its view can appear only after the looper has run, so this waits
        // for both.
        FragmentTabController<Tab, ?> controller = tabController(activity);
        waitFor(() -> controller.getFragment(tab) != null && controller.getFragment(tab).getView() != null);
        return (RecyclerView) controller.getFragment(tab).getView().findViewById(R.id.recycleView);
    }

    /**
     * Gives 0 before an adapter is set, so waitFor conditions on the count don't throw early.
     */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The row of a position as the list's adapter binds it.
     */
    public static View item(RecyclerView list, int position) {
        // Binds a fresh holder of view type 0 rather than reading one on screen. This works for
        // rows that are scrolled away, but it assumes every row uses type 0.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String title(View item) {
        return ((TextView) item.findViewById(R.id.titleTextView)).getText().toString();
    }

    /**
     * Binds every row from 0 to the adapter count, reading the count again on each step.
     */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            titles.add(title(item(list, i)));
        }
        return titles;
    }

    public static List<Comic> syncedComics() {
        // Ordered by `_id`, so results compare in a fixed order against lists of ids.
        return DBTable.newQuery().orderBy("`_id`").query(Comic.class);
    }

    /**
     * Takes the next started activity off the queue; if none was started, the getAction call
     * throws.
     */
    public static void assertOpenedStorePage() {
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + Utils.NO_ADS_PACKAGE, store.getDataString());
    }

    /**
     * Drops the process-wide state that one app start keeps and the next test's start would
     * otherwise inherit: the preference singleton of the old Application, the bus's centrals, the
     * sync flag, the ad lines, Glide's instance, whose image loads would otherwise go to the old
     * Application's state, and ButterKnife's click gate, which the looper of a test that ended
     * right after a click never opens again.
     */
    public static void reset() throws ReflectiveOperationException {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Field instance = LanguagePreference.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ThreadEnforcer.ANY lets posts come from any thread.
        BaseDoujinCentral.bus = new Bus(ThreadEnforcer.ANY);
        SuggestionUtils.download = false;
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        // Cleared so that a test reading the ad lines sees only what its own run stored.
        GetSuggestionRequest.AdsLine.adsLine1 = null;
        GetSuggestionRequest.AdsLine.adsLine2 = null;
        GetSuggestionRequest.AdsLine.adsLine3 = null;
        GetSuggestionRequest.AdsLine.adsLine4 = null;
    }
}
