/*
 * Hosts a bottom tab bar and swaps one child fragment per tab into the container view, through a
 * FragmentTabController that tracks the current tab. onCreate builds the controller and restores
 * its saved tab. onActivityCreated then attaches the BottomBar, maps its menu clicks to tabs,
 * registers the adapter that builds each tab's fragment, and finally enables the controller. The
 * controller stays disabled until initialize has run and while the fragment is paused. The
 * controller and the bar both write their state into the same saved-instance bundle.
 */
package com.albedor.ads.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnMenuTabClickListener;
import com.albedor.ads.R;
import com.albedor.ads.fragment.BaseFragment.BaseFragment;
import com.albedor.ads.tab.FragmentTabController;
import com.albedor.ads.tab.TabControllable;
import com.albedor.ads.utility.AlertUtils;

public class DoujinFragment extends BaseFragment implements TabControllable {

    /**
     * Keyed by the Tab enum and created in onCreate, so it already exists when onActivityCreated,
     * onResume, onPause and onSaveInstanceState use it.
     */
    private FragmentTabController<Tab, Fragment> mTabController;
    private BottomBar mBottomBar;
    /**
     * Set only by initialize; onResume re-enables the controller only after this is true.
     */
    private boolean mInitialized;

    public static DoujinFragment newInstance() {
        return new DoujinFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager nests the tab fragments inside this fragment and places them
        // into R.id.container.
        mTabController = new FragmentTabController<>(getChildFragmentManager(), R.id.container, Tab.class);
        // Restores which tab was current before a configuration change; on a fresh start the
        // bundle is null.
        mTabController.restoreInstanceState(savedInstanceState);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater,
                                    ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doujin_fragment, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The saved bundle is passed so the bar can read back the state it wrote in
        // onSaveInstanceState.
        mBottomBar = BottomBar.attach(getActivity(), savedInstanceState);
        mBottomBar.setItems(R.menu.bottombar_menu);
        mBottomBar.setOnMenuTabClickListener(new OnMenuTabClickListener() {
            @Override
            public void onMenuTabSelected(@IdRes int menuItemId) {
                switch (menuItemId) {
                    case R.id.bb_menu_new:
                        mTabController.selectTab(Tab.NEW);
                        break;
                    case R.id.bb_menu_doujin:
                        mTabController.selectTab(Tab.DOUJIN);
                        break;
                    case R.id.bb_menu_favorites:
                        mTabController.selectTab(Tab.FAVORITES);
                        break;
                    case R.id.bb_menu_download:
                        AlertUtils.showDownloadNoAds(getContext());
                        // Download shows an alert instead of opening a tab, so the bar is moved
                        // back to the tab still on screen; this relies on each Tab ordinal
                        // matching its item's position in the bar.
                        mBottomBar.selectTabAtPosition(mTabController.getCurrentTab().ordinal(), true);
                        break;
                    case R.id.bb_menu_language:
                        mTabController.selectTab(Tab.LANGUAGE);
                        break;
                }
            }

            // Tapping the already selected tab again does nothing.
            @Override
            public void onMenuTabReSelected(@IdRes int menuItemId) {
            }
        });

        // setupTab runs first so the adapter and default tab are in place before initialize
        // enables the controller.
        setupTab();
        initialize();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mInitialized) {
            // Undoes the disable from onPause, but only once initialize has finished setup.
            mTabController.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Kept disabled while paused; onResume turns it back on.
        mTabController.setEnabled(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both write into the same bundle, which onCreate and BottomBar.attach read back.
        mTabController.saveInstanceState(outState);
        mBottomBar.onSaveInstanceState(outState);
    }

    /**
     * Marks setup as complete and enables the controller, which setupTab left disabled.
     */
    private void initialize() {
        // Initialization code of this fragment
        mInitialized = true;

        mTabController.setEnabled(true);
    }

    @Override
    public FragmentTabController getFragmentTabController() {
        return mTabController;
    }

    private void setupTab() {
        // Starts disabled so no tab switching happens before initialize; NEW is set as the default
        // tab.
        mTabController.setEnabled(false)
                .setDefaultTab(Tab.NEW)
                .setAdapter(new FragmentTabController.Adapter<Tab, Fragment>() {
                    @Override
                    public View getTabView(Tab tab) {
                        // Returns null for every tab, so the controller gets no tab view from this
                        // adapter; the BottomBar supplies the buttons.
                        return null;
                    }

                    @Override
                    protected Fragment getFragment(Tab tab) {
                        // Builds a new fragment for the requested tab each time; a Tab value
                        // without a case yields null.
                        BaseFragment fragment;
                        switch (tab) {
                            case NEW:
                                fragment = NewTabFragment.newInstance();
                                break;
                            case DOUJIN:
                                fragment = DoujinTabFragment.newInstance();
                                break;
                            case FAVORITES:
                                fragment = FavoritesFragment.newInstance();
                                break;
                            case LANGUAGE:
                                fragment = LanguageFragment.newInstance();
                                break;
                            default:
                                fragment = null;
                                break;
                        }
                        return fragment;
                    }
                });
    }

}
