/*
 * Robolectric tests of the main screen. Each builds MainActivity with setup() after
 * AppTestSupport.start has pointed the app at the comic server, and reset afterwards drops the
 * process-wide state that the build left behind. They cover the Download tab's alert and its store
 * link in the default and Thai strings, the start-up sync that commits newer comics and the ad
 * lines into the local table, the search field's suggestions and cancel button, and the no-ads
 * button. Work that the server's replies post to the main looper runs only inside waitFor or idle,
 * so each check on synced data sits behind one of them.
 */
package com.albedor.ads.activity;

import static android.os.Looper.getMainLooper;
import static com.albedor.ads.AppTestSupport.assertOpenedStorePage;
import static com.albedor.ads.AppTestSupport.syncedComics;
import static com.albedor.ads.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.albedor.ads.R;
import com.albedor.ads.AppTestSupport;
import com.albedor.ads.activity.comic.DoujinActivity;
import com.albedor.ads.api.web.GetSuggestionRequest;
import com.albedor.ads.model.Comic;
import com.albedor.ads.model.Language;
import com.roughike.bottombar.BottomBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.reset();
    }

    /**
     * Taps Download while the Doujin tab is current: the alert's text and its Download button.
     */
    private static void assertDownloadTab(String message, String download) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = AppTestSupport.bottomBar(activity);
        // Child 1 is made current first, so that after the tap on child 4, the Download tab, the
        // check below can show the bar stayed on child 1.
        bar.getChildAt(1).performClick();
        bar.getChildAt(4).performClick();

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(message, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertTrue(bar.getChildAt(1).isSelected());
        assertEquals(download, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs what the button's click posted to the main looper before the next started activity
        // is read.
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
        // Set before the activity is built so that its alert reads the Thai strings; reset clears
        // the preference singleton afterwards.
        Language.pref().setLanguage("thailand");
        assertDownloadTab(RuntimeEnvironment.getApplication().getString(R.string.alert_download_th),
                RuntimeEnvironment.getApplication().getString(R.string.download_th));
    }

    @Test
    public void syncCommitsOnlyTheComicsNewerThanTheLocalOnesWithTheAdLines() {
        // A comic with id 10 is already in the table, so the sync adds only the server's comics
        // above it: the table reaches 5 rows, ids 10 to 14, where the empty table of the search
        // test reaches 14.
        Comic local = new Comic();
        local.setId(10);
        local.setTitle("Local");
        local.commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> syncedComics().size() == 5);
        // The ads library writes a configuration error into the banner in place of the ad.
        ArrayList<View> adErrors = new ArrayList<>();
        // Collects any view in the banner that shows the library's configuration error; an empty
        // list means the ad view came up without it.
        activity.findViewById(R.id.adView).findViewsWithText(adErrors,
                "Missing AdActivity with android:configChanges in AndroidManifest.xml.", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(List.of(), adErrors);

        List<Comic> comics = syncedComics();
        assertEquals(List.of(10, 11, 12, 13, 14), comics.stream().map(Comic::getId).collect(Collectors.toList()));
        assertEquals("Violet Morning", comics.get(4).getTitle());
        assertEquals("english", comics.get(4).getLanguage());
        assertTrue(comics.get(4).getImg().endsWith("/images/cover.png"));
        assertEquals("New chapters every week", GetSuggestionRequest.AdsLine.adsLine2);
        assertEquals("", GetSuggestionRequest.AdsLine.adsLine3);
    }

    @Test
    public void searchSuggestsSyncedComicsAndOpensTheOnePickedAndCancelEmptiesTheField() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no local comics the sync commits all 14 of the server's comics, and the suggestions
        // are drawn from them.
        waitFor(() -> syncedComics().size() == 14);
        AutoCompleteTextView search = (AutoCompleteTextView) activity.findViewById(R.id.searchEditText);
        View cancel = activity.findViewById(R.id.cancelTextView);
        // The cancel button stays hidden until the field has focus.
        assertEquals(View.GONE, cancel.getVisibility());
        search.requestFocus();
        assertEquals(View.VISIBLE, cancel.getVisibility());

        search.setText("nowhere");
        // A text that matches nothing gives no change to wait on, so the looper runs for 300 ms of
        // real time before the empty adapter is checked.
        AppTestSupport.idle(300);
        assertEquals(0, search.getAdapter().getCount());

        search.setText("ER");
        // Upper-case text still finds four titles, such as Cherry Blossom Letters, so the match
        // ignores case.
        waitFor(() -> search.getAdapter().getCount() == 4);
        // Robolectric gives the window no visibility, so the field can't open its list itself.
        search.showDropDown();
        // Inflates row 0 into a throwaway parent to read its title and cover view.
        View suggestion = search.getAdapter().getView(0, null, new FrameLayout(activity));
        assertEquals("Cherry Blossom Letters", ((TextView) suggestion.findViewById(R.id.text1)).getText().toString());
        assertNotNull(suggestion.findViewById(R.id.movieImageView));

        // A tap on the fourth row of the field's list.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(search, "mPopup")).getListView();
        // Row 3 is Summer Festival Night, comic 5: the pick writes its title into the field and
        // starts the reader with that id.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, list.getItemIdAtPosition(3));
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoujinActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(5, reader.getIntExtra("comic_id", 0));
        assertEquals("Summer Festival Night", search.getText().toString());

        cancel.performClick();
        // Cancel clears the text, hides itself again and takes the focus from the field.
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, cancel.getVisibility());
        assertFalse(search.hasFocus());
    }

    @Test
    public void noAdsButtonOpensTheStorePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.noAdsImageView).performClick();
        assertOpenedStorePage();
    }
}
