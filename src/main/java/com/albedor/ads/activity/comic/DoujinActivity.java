/*
 * Shows one comic as swipeable pages. On create it binds the pager and asks the API for the
 * picture data of the comic in the comic_id extra, which is 0 when the extra is absent. A usable
 * answer hands the picture path to a DoujinPageAdapter on the pager. A fresh start also shows the
 * interstitial dialog, and a tap on the no-ads image opens the ad-free edition's store page.
 */
package com.albedor.ads.activity.comic;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albedor.ads.R;
import com.albedor.ads.activity.BaseAppActivity;
import com.albedor.ads.api.API;
import com.albedor.ads.fragment.InterstitialDialogFragment;
import com.albedor.ads.utility.Utils;

/**
 * The reader: the pages of the comic named by the "comic_id" extra, one image a page.
 */
public class DoujinActivity extends BaseAppActivity {
    private static final String TAG_INTERSTITIAL = "interstitial";

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.doujin_activity);
        ButterKnife.bind(this);

        // An unknown comic gets an error body, and the pager stays empty.
        API.getPicture(getIntent().getIntExtra("comic_id", 0), response -> {
            // Each link of the answer is checked before use, and so is the pager, since the answer
            // may come after the views are gone; any missing part leaves the pager without an
            // adapter.
            if (response != null && response.isPresent() && !response.body.isError()
                    && response.body.getData().picture != null && mViewPager != null) {
                mViewPager.setAdapter(new DoujinPageAdapter(getSupportFragmentManager(),
                        response.body.getData().picture.getPath()));
            }
        });

        // This runs only on a first creation, because after recreation the fragment manager
        // restores the dialog itself and showing it again would add a second one.
        if (savedInstanceState == null) {
            InterstitialDialogFragment.newInstance().show(getSupportFragmentManager(), TAG_INTERSTITIAL);
        }
    }

    @OnClick(R.id.noAdsImageView)
    void gotoNoads() {
        Utils.gotoNoAdsApp(getApplicationContext());
    }
}
