/*
 * Runs the main screen: it binds views, sets the language, refreshes search suggestions, loads a
 * banner ad and places a DoujinFragment in the container. The search field shows the cancel label
 * only while it has focus. It draws suggestions from a SuggestionAdapter and opens DoujinActivity
 * for the chosen item. Taps reach the @OnClick methods through MainActivity_ViewBinding: tapping
 * the field makes it focusable, and cancel clears it and takes focus away again.
 */
package com.albedor.ads.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.albedor.ads.R;
import com.albedor.ads.activity.comic.DoujinActivity;
import com.albedor.ads.fragment.DoujinFragment;
import com.albedor.ads.helper.SuggestionAdapter;
import com.albedor.ads.model.Language;
import com.albedor.ads.utility.SuggestionUtils;
import com.albedor.ads.utility.Utils;

public class MainActivity extends BaseAppActivity {
    @BindView(R.id.cancelTextView)
    TextView mCancelTextView;

    @BindView(R.id.searchEditText)
    AutoCompleteTextView mSearchEditText;

    @BindView(R.id.container)
    View mContainer;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Must follow setContentView, because binding looks up the required views in that layout
        // and fails if they are absent.
        ButterKnife.bind(this);

        Language.setLanguage();
        SuggestionUtils.updateSuggestion(this);

        MobileAds.initialize(getApplicationContext(), getString(R.string.banner_ad_unit_id));
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        DoujinFragment fragment = (DoujinFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // After recreation the fragment manager restores the existing fragment, so this check
        // stops a second copy from being added on top.
        if (fragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, DoujinFragment.newInstance());
            // Unlike commit, this does not throw if the activity's state has already been saved;
            // the transaction may then be lost on restore.
            transaction.commitAllowingStateLoss();
        }

        mSearchEditText.setOnFocusChangeListener((view, focus) -> {
            if (focus) {
                mCancelTextView.setVisibility(View.VISIBLE);
            } else {
                mCancelTextView.setVisibility(View.GONE);
            }
        });

        mSearchEditText.setAdapter(new SuggestionAdapter(getApplicationContext()));
        mSearchEditText.setOnItemClickListener((adapterView, view, position, id) -> {
            Intent intent = new Intent(getApplicationContext(), DoujinActivity.class);
            // The adapter's long item id is narrowed to int for the "comic_id" extra.
            intent.putExtra("comic_id", (int) id);
            startActivity(intent);
        });
    }

    /**
     * Clears the query, then hides the keyboard while the field still has focus, before dropping
     * it.
     */
    @OnClick (R.id.cancelTextView)
    void cancelSearch() {
        mSearchEditText.setText("");
        mCancelTextView.setVisibility(View.GONE);
        hideKeyboard();
        clearFocusSearch();
    }

    @OnClick (R.id.noAdsImageView)
    void gotoNoAdsApp() {
        Utils.gotoNoAdsApp(getApplicationContext());
    }

    @OnClick(R.id.searchEditText)
    void focusSearch() {
        // Undoes clearFocusSearch; without it the field could not take focus again after a cancel.
        mSearchEditText.setFocusableInTouchMode(true);
        mSearchEditText.setFocusable(true);
    }

    private void clearFocusSearch() {
        // Focusability is removed before clearFocus so the field cannot take back the focus that
        // clearFocus gives up.
        mSearchEditText.setFocusableInTouchMode(false);
        mSearchEditText.setFocusable(false);
        mSearchEditText.clearFocus();
    }

    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }
}
