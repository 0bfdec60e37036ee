/*
 * Tests the splash screen's delayed move to MainActivity on Robolectric's paused main looper,
 * where posted work runs only as idleFor advances the clock, so the tests can step to either side
 * of the two-second mark.
 */
package com.albedor.ads.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.albedor.ads.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.reset();
    }

    private static void assertOpenedMain(SplashScreenActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void opensMainActivityAfterTwoSecondsAndFinishes() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        // At 1900 ms nothing has started; the next 100 ms reaches 2000 ms and the move happens.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpenedMain(splash);
    }

    @Test
    public void holdsTheMoveWhilePausedAndMakesItOnResume() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        controller.pause();

        // Five seconds pass the two-second mark while paused, yet nothing starts and the splash
        // stays open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());

        // Resume alone makes the move, with no further looper time.
        controller.resume();
        assertOpenedMain(controller.get());
    }
}
