package com.albedor.ads.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.albedor.ads.R;
import com.albedor.ads.TestServer;
import com.albedor.ads.model.Language;
import com.albedor.ads.utility.Utils;
import com.roughike.bottombar.BottomBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        TestServer.reset();
    }

    private static void assertOpenedStorePage() {
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + Utils.NO_ADS_PACKAGE, store.getDataString());
    }

    /**
     * Taps Download while the Doujin tab is current: the alert's text and its Download button.
     */
    private static void assertDownloadTab(String message, String download) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = TestServer.find(activity.getWindow().getDecorView(), BottomBar.class);
        bar.getChildAt(1).performClick();
        bar.getChildAt(4).performClick();

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(message, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertTrue(bar.getChildAt(1).isSelected());
        assertEquals(download, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertOpenedStorePage();
    }

    @Test
    public void downloadTabAsksToDownloadTheNoAdsEditionAndReturnsToTheCurrentTab() {
        assertDownloadTab(RuntimeEnvironment.getApplication().getString(R.string.alert_download),
                RuntimeEnvironment.getApplication().getString(R.string.download));
    }

    @Test
    public void downloadTabAsksInThaiWhenTheLanguageIsThailand() {
        Language.pref().setLanguage("thailand");
        assertDownloadTab(RuntimeEnvironment.getApplication().getString(R.string.alert_download_th),
                RuntimeEnvironment.getApplication().getString(R.string.download_th));
    }

    @Test
    public void noAdsButtonOpensTheStorePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.noAdsImageView).performClick();
        assertOpenedStorePage();
    }
}
