/*
 * Base tab fragment that combines tab selection with the fragment lifecycle. It calls onTabCreate
 * once, then onTabResume, only while both resumed and selected, and calls onTabPause on
 * deselection or pause. At attach, the parent fragment, or if none the host context, must
 * implement TabControllable, whose controller decides selection.
 */
package com.albedor.ads.tab;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.albedor.ads.fragment.BaseFragment.BaseFragment;

public abstract class TabChildFragment<E extends Enum<E>, T extends Fragment> extends BaseFragment implements TabChild {

    private TabControllable<E, T> mTabControllable;
    private boolean mIsTabCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement TabControllable fails here with a ClassCastException.
        if (getParentFragment() != null) {
            mTabControllable = (TabControllable<E, T>) getParentFragment();
        } else {
            mTabControllable = (TabControllable<E, T>) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selection that arrived before resume was ignored, so resuming a selected tab replays it.
        if (isTabSelected()) {
            onTabSelected();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isTabSelected()) {
            onTabPause();
        }
    }

    protected abstract E getTab();

    protected void onTabCreate() {
    }

    protected void onTabResume() {
    }

    protected void onTabPause() {

    }

    /**
     * The flag confines onTabCreate to one call per fragment instance.
     */
    private void callOnTabCreate() {
        if (!mIsTabCreated) {
            mIsTabCreated = true;
            onTabCreate();
        }
    }

    @Override
    public final void onTabSelected() {
        // Ignored until resumed; onResume delivers it later if the tab is still selected.
        if (isResumed()) {
            callOnTabCreate();
            onTabResume();
        }
    }

    @Override
    public final void onTabDeselected() {
        if (isResumed()) {
            onTabPause();
        }
    }

    public boolean isTabSelected() {
        // Needs onAttach to have run, since the host is set there.
        return mTabControllable.getFragmentTabController().isTabSelected(getTab());
    }

    protected TabControllable<E, T> getTabControllable() {
        return mTabControllable;
    }
}
