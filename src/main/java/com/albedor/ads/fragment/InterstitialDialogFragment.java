/*
 * Full-screen dialog that shows two fixed texts and up to four ad lines read from
 * GetSuggestionRequest.AdsLine. Each fixed text is picked as a Thai or default variant from
 * Language.language. Views are bound in onViewCreated, which the fragment lifecycle runs before
 * onActivityCreated, where the text is filled in. A close icon dismisses the dialog through the
 * base class's close(), and another view calls Utils.gotoNoAdsApp with the host activity.
 */
package com.albedor.ads.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albedor.ads.R;
import com.albedor.ads.api.web.GetSuggestionRequest;
import com.albedor.ads.model.Language;
import com.albedor.ads.utility.Utils;

public class InterstitialDialogFragment extends BaseFullscreenDialogFragment {
    @BindView(R.id.text1)
    TextView mTextView1;
    @BindView(R.id.text2)
    TextView mTextView2;
    @BindView(R.id.line1TextView)
    TextView mLine1TextView;
    @BindView(R.id.line2TextView)
    TextView mLine2TextView;
    @BindView(R.id.line3TextView)
    TextView mLine3TextView;
    @BindView(R.id.line4TextView)
    TextView mLine4TextView;
    public static InterstitialDialogFragment newInstance() {
        return new InterstitialDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.interstitial, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the exact string "thailand" selects the _th resources, and any other value falls
        // back to the default strings. Language.language must be non-null here, since equals is
        // called on it.
        String interstitialText1=Language.language.equals("thailand")?getString(R.string.interstitial_text_1_th):getString(R.string.interstitial_text_1);
        String interstitialText2=Language.language.equals("thailand")?getString(R.string.interstitial_text_2_th):getString(R.string.interstitial_text_2);
        mTextView1.setText(interstitialText1);
        mTextView2.setText(interstitialText2);
        // TextUtils.isEmpty is true for both null and "", so an unset ad line hides its row with
        // GONE instead of showing an empty view. GONE also frees the row's layout space.
        if (TextUtils.isEmpty(GetSuggestionRequest.AdsLine.adsLine1)) mLine1TextView.setVisibility(View.GONE);
        else mLine1TextView.setText(GetSuggestionRequest.AdsLine.adsLine1);
        if (TextUtils.isEmpty(GetSuggestionRequest.AdsLine.adsLine2)) mLine2TextView.setVisibility(View.GONE);
        else mLine2TextView.setText(GetSuggestionRequest.AdsLine.adsLine2);
        if (TextUtils.isEmpty(GetSuggestionRequest.AdsLine.adsLine3)) mLine3TextView.setVisibility(View.GONE);
        else mLine3TextView.setText(GetSuggestionRequest.AdsLine.adsLine3);
        if (TextUtils.isEmpty(GetSuggestionRequest.AdsLine.adsLine4)) mLine4TextView.setVisibility(View.GONE);
        else mLine4TextView.setText(GetSuggestionRequest.AdsLine.adsLine4);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here rather than in onCreateView means the fields stay null until the view
        // exists, so anything that touches them must run later, as onActivityCreated does.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.closeImageView)
    void closeDialog() {
        close();
    }

    @OnClick(R.id.gotoNoAdsTextView)
    void gotoNoAds() {
        Utils.gotoNoAdsApp(getActivity());
    }
}
