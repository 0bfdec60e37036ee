/*
 * Drives the app's start-up under Robolectric and prints what it sees. It starts the server
 * through AppTestSupport, resolves the launcher activity from the package manager and sets it up.
 * It then runs the main looper two seconds ahead, builds the activity the splash asked for, waits
 * until the list has items, and prints the bottom bar texts and the list titles.
 */
package com.albedor.ads;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start of the app under Robolectric, its host here (README: the start command): starts the
 * comic server stand-in, opens the manifest's launcher activity, lets the splash pass into the
 * main screen and prints what that shows. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        System.out.println("Comic server stand-in at " + AppTestSupport.start().getBaseUrl());
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so the launcher class is found without naming
        // it here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName());

        // Runs main-looper work scheduled within the next two seconds; the started activity is
        // read only after that.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric only records the started intent and does not create the activity, so it is
        // built from that intent below; if nothing was started, this returns null and the next
        // line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        System.out.println("Opened " + main.getClass().getSimpleName() + (splash.isFinishing() ? "; the splash finished" : ""));

        RecyclerView list = main.findViewById(R.id.recycleView);
        // Waits until the list holds at least one item before its titles are read.
        AppTestSupport.waitFor(() -> AppTestSupport.count(list) > 0);
        System.out.println("Bottom bar: " + texts(AppTestSupport.bottomBar(main)));
        System.out.println("New tab: " + AppTestSupport.titles(list));
    }

    /**
     * Collects the texts depth first, in child order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            // A selected text is wrapped in brackets; for example, a selected tab reading New
            // prints as [New].
            texts.add(view.isSelected() ? "[" + text + "]" : text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
