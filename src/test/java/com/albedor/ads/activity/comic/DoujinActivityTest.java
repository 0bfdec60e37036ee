/*
 * Tests the reader, DoujinActivity, which takes a comic id in the comic_id extra, fetches that
 * comic's pages from the comic server and opens with a dialog under the tag interstitial. The
 * helpers find that dialog, and each page's image through the tag FragmentPagerAdapter gives its
 * pages: android:switcher: with the pager id and the position. A page's lookup is null until the
 * pager has made that page. The ad lines are static fields, so a test sets them before the reader
 * is built and reset clears them afterwards.
 */
package com.albedor.ads.activity.comic;

import static com.albedor.ads.AppTestSupport.assertOpenedStorePage;
import static com.albedor.ads.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albedor.ads.R;
import com.albedor.ads.AppTestSupport;
import com.albedor.ads.activity.MainActivity;
import com.albedor.ads.api.web.GetSuggestionRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reader and the interstitial that it opens with.
 */
@RunWith(RobolectricTestRunner.class)
public class DoujinActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.reset();
    }

    private static DoujinActivity openReader(int comicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoujinActivity.class).putExtra("comic_id", comicId);
        return Robolectric.buildActivity(DoujinActivity.class, intent).setup().get();
    }

    private static DialogFragment interstitial(DoujinActivity reader) {
        return (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("interstitial");
    }

    private static ImageView page(DoujinActivity reader, int position) {
        Fragment page = reader.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return page == null ? null : page.getView().findViewById(R.id.pageImageView);
    }

    @Test
    public void aTapOnAComicOpensItsPagesOneImageAPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycleView);
        // Waits until the first list of the main screen has bound row 0, the newest comic, id 14,
        // whose container view takes the tap.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DoujinActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(14, intent.getIntExtra("comic_id", 0));

        DoujinActivity reader = Robolectric.buildActivity(DoujinActivity.class, intent).setup().get();
        // The interstitial comes up with the reader, so it is dismissed before the pages are
        // checked.
        interstitial(reader).dismiss();
        waitFor(() -> reader.mViewPager.getAdapter() != null);
        // The pager gets an adapter only once the pages arrive; comic 14 has three.
        assertEquals(3, reader.mViewPager.getAdapter().getCount());
        waitFor(() -> page(reader, 0) != null && page(reader, 0).getDrawable() != null);

        // Jumping to the last page makes the pager build it, and the wait holds until that page's
        // image has loaded.
        reader.mViewPager.setCurrentItem(2);
        waitFor(() -> page(reader, 2) != null && page(reader, 2).getDrawable() != null);
        assertEquals(2, reader.mViewPager.getCurrentItem());
    }

    @Test
    public void anUnknownComicLeavesThePagerEmpty() {
        DoujinActivity reader = openReader(999);
        // No comic has id 999, so no change comes to wait on; after 500 ms of looper time the
        // pager still has no adapter.
        AppTestSupport.idle(500);

        assertNull(reader.mViewPager.getAdapter());
    }

    @Test
    public void theReadersNoAdsButtonOpensTheStorePage() {
        openReader(1).findViewById(R.id.noAdsImageView).performClick();
        assertOpenedStorePage();
    }

    @Test
    public void theInterstitialShowsItsTextsAndTheAdLinesAndCloses() {
        // Set before the reader is built: the dialog shows a line that has text and hides one that
        // is empty or null.
        GetSuggestionRequest.AdsLine.adsLine1 = "First line";
        GetSuggestionRequest.AdsLine.adsLine2 = "Second line";
        GetSuggestionRequest.AdsLine.adsLine3 = "";
        GetSuggestionRequest.AdsLine.adsLine4 = null;
        DoujinActivity reader = openReader(1);
        DialogFragment dialog = interstitial(reader);
        View view = dialog.getView();

        assertEquals(reader.getString(R.string.interstitial_text_1), ((TextView) view.findViewById(R.id.text1)).getText().toString());
        assertEquals(reader.getString(R.string.interstitial_text_2), ((TextView) view.findViewById(R.id.text2)).getText().toString());
        assertEquals("First line", ((TextView) view.findViewById(R.id.line1TextView)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.line2TextView).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.line3TextView).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.line4TextView).getVisibility());

        view.findViewById(R.id.gotoNoAdsTextView).performClick();
        assertOpenedStorePage();
        // ButterKnife takes the next click once the looper has run after this one.
        AppTestSupport.idle(100);

        view.findViewById(R.id.closeImageView).performClick();
        // The dialog leaves the fragment manager only after the looper runs, hence the wait rather
        // than a direct check.
        waitFor(() -> !dialog.isAdded());
    }
}
