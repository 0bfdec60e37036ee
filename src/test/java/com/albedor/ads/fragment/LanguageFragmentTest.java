/*
 * Drives the language switch end to end under Robolectric. It starts MainActivity, waits until the
 * sync has stored 14 comics, opens the fourth bottom-bar tab, checks the two language rows, then
 * taps the Thai row. After the tap it expects the stored language to change,
 * SuggestionUtils.download to be false, the synced comics to be gone, and the activity to finish
 * with an intent for a new MainActivity. Building that intent must show Thai titles and a fresh
 * sync of 14 Thai comics. AppTestSupport.start runs before each test and reset runs after it.
 */
package com.albedor.ads.fragment;

import static com.albedor.ads.AppTestSupport.syncedComics;
import static com.albedor.ads.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albedor.ads.R;
import com.albedor.ads.AppTestSupport;
import com.albedor.ads.activity.MainActivity;
import com.albedor.ads.model.Language;
import com.albedor.ads.utility.SuggestionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void aTapStoresTheLanguageEmptiesTheComicsAndRestartsTheMainScreenInIt() {
        // Nothing was stored before the first start: the first service language was taken.
        assertEquals("english", Language.pref().getLanguage());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> syncedComics().size() == 14);
        // The stubbed BottomBar adds one child view per menu item in menu order, so index 3 is the
        // fourth tab.
        AppTestSupport.bottomBar(activity).getChildAt(3).performClick();
        RecyclerView list = AppTestSupport.tabList(activity, Tab.LANGUAGE);
        // The test waits for both rows before calling findViewHolderForAdapterPosition, which
        // gives null for a row that is not laid out yet.
        waitFor(() -> list.getChildCount() == 2);

        View english = list.findViewHolderForAdapterPosition(0).itemView;
        View thai = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("English", ((TextView) english.findViewById(R.id.languageTextView)).getText().toString());
        assertEquals("ภาษาไทย", ((TextView) thai.findViewById(R.id.languageTextView)).getText().toString());
        assertEquals(R.drawable.flag_thailand,
                shadowOf(((ImageView) thai.findViewById(R.id.languageImageView)).getDrawable()).getCreatedFromResId());
        assertTrue(english.isSelected());
        assertFalse(thai.isSelected());

        thai.performClick();
        assertEquals("thailand", Language.pref().getLanguage());
        assertFalse(SuggestionUtils.download);
        // With the comics emptied here, the restarted screen has to sync again in the new
        // language, which the last checks confirm.
        assertEquals(0, syncedComics().size());
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        MainActivity thaiActivity = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        RecyclerView newest = (RecyclerView) thaiActivity.findViewById(R.id.recycleView);
        waitFor(() -> newest.findViewHolderForAdapterPosition(0) != null);
        assertEquals("เช้าสีม่วง", ((TextView) newest.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.titleTextView)).getText().toString());
        waitFor(() -> syncedComics().size() == 14);
        assertEquals(101, syncedComics().get(0).getId());
        assertEquals("thailand", syncedComics().get(0).getLanguage());
    }
}
