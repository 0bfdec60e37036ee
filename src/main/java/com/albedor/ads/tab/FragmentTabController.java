/*
 * Shows one fragment per enum constant in a single container view, hiding the others instead of
 * removing them. Fragments are cached in a map, recovered from the FragmentManager by tag after
 * recreation, or created by the Adapter. Each selection also marks the matching tab view as
 * selected, calls TabChild hooks and tells the listener. Call restoreInstanceState, then
 * setDefaultTab, then setAdapter or setup.
 */
package com.albedor.ads.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FragmentTabController<E extends Enum<E>, T extends Fragment> {
    private static final String ARG_TAB = "FTC::tab";
    private static final String ARG_ENABLED = "FTC::enabled";
    private final FragmentManager mFragmentManager;
    private final Class<E> mClass;
    private final int mContainerViewId;
    private Adapter<E, T> mAdapter;
    private E mCurrentTab;
    private E mDefaultTab;
    private OnTabSelectedListener<E, T> mOnTabSelectedListener;
    private boolean mEnabled = true;
    /**
     * May hold null values, which getFragment stores when a tag lookup finds nothing.
     */
    private Map<E, T> mFragments;
    private T mCurrentFragment;

    public FragmentTabController(FragmentManager fragmentManager, int containerViewId, Class<E> clazz) {
        mFragments = new HashMap<>();
        mFragmentManager = fragmentManager;
        mContainerViewId = containerViewId;
        mClass = clazz;
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public FragmentTabController<E, T> setDefaultTab(E tab) {
        mDefaultTab = tab;
        return this;
    }

    public FragmentTabController<E, T> setAdapter(final Adapter<E, T> adapter) {
        mAdapter = adapter;
        // Setting the adapter selects the current or default tab at once, so the default tab
        // should be set first.
        selectTab_internal(mCurrentTab != null ? mCurrentTab : mDefaultTab);
        return this;
    }

    public Adapter<E, T> getAdapter() {
        return mAdapter;
    }

    public void setup() {
        selectTab(mCurrentTab != null ? mCurrentTab : mDefaultTab);
    }

    public T selectTab(E tab) {
        // Reselecting the current tab returns its cached fragment and commits no transaction.
        return mCurrentTab == tab ? tab != null ? mFragments.get(tab) : null : selectTab_internal(tab);
    }

    private T selectTab_internal(E tab) {
        E oldTab = mCurrentTab;
        // The requested tab is recorded even while disabled or without an adapter, so enabling
        // later restores it; the work below then runs with a null tab.
        mCurrentTab = tab;
        if (!mEnabled || mAdapter == null) {
            tab = null;
        }
        T fragment = null;
        if (tab != null) {
            fragment = getFragment(tab);
            if (fragment == null) {
                fragment = createFragment(tab);
                // Cached before the transaction commits, so later lookups find it while the
                // manager cannot yet resolve its tag.
                mFragments.put(tab, fragment);
            }

        }
        showFragment(tab, fragment);
        selectTabView(tab);

        if (mOnTabSelectedListener != null) {
            mOnTabSelectedListener.onTabSelected(oldTab, tab);
        }
        // Updated only after showFragment, which needs the previous fragment to send
        // onTabDeselected.
        mCurrentFragment = fragment;
        return fragment;

    }

    public FragmentTabController<E, T> setEnabled(boolean enabled) {
        if (mEnabled != enabled) {
            mEnabled = enabled;
            // Toggling reruns the selection, which shows or hides fragments and refreshes tab
            // views for the new state.
            selectTab_internal(mCurrentTab != null ? mCurrentTab : mDefaultTab);
        }
        return this;
    }

    private void showFragment(E tab, T fragment) {
        final FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (fragment != null && !fragment.isAdded()) {
            transaction.add(mContainerViewId, fragment, mAdapter.getTag(tab));
        }
        // Walks every enum constant, so a tab with no cached fragment triggers a tag lookup here.
        for (E e : mClass.getEnumConstants()) {
            T f = getFragment(e);
            if (f != null) {
                if (!e.equals(tab)) {
                    // While disabled, visibility is left as it is, but TabChild callbacks still
                    // fire.
                    if (mEnabled) {
                        transaction.hide(f);
                    }
                    // Only the previously current, visible fragment is told it was deselected.
                    if (f == mCurrentFragment && f.isVisible() && f instanceof TabChild) {
                        ((TabChild) f).onTabDeselected();
                    }
                } else {
                    if (mEnabled) {
                        transaction.show(f);
                    }
                    // Fires on each selection of this tab, even if the fragment was already shown.
                    if (f instanceof TabChild) {
                        ((TabChild) f).onTabSelected();
                    }
                }
            }
        }
        // Allows switching after the host saved its state, at the cost of losing this change if
        // that state is restored.
        transaction.commitAllowingStateLoss();
    }

    private void selectTabView(E tab) {
        if (mAdapter == null || !mEnabled) {
            return;
        }
        for (E e : mClass.getEnumConstants()) {
            View tabView = mAdapter.getTabView(e);
            if (tabView != null) {
                tabView.setSelected(e.equals(tab));
            }
        }
    }

    public E getCurrentTab() {
        return mCurrentTab != null ? mCurrentTab : mDefaultTab;
    }

    /**
     * Returns false for every tab while disabled.
     */
    public boolean isTabSelected(E tab) {
        return mEnabled && mCurrentTab == tab;
    }

    public <F extends T> F current() {
        // The cast is unchecked; asking for the wrong subtype fails at the caller.
        return mCurrentTab == null ? null : (F) getFragment(mCurrentTab);
    }

    public <F extends T> F get(E tab) {
        return (F) getFragment(tab);
    }

    public T getFragment(E tab) {
        T fragment;
        if (tab == null) {
            fragment = null;
        } else {
            fragment = mFragments.get(tab);
            // After recreation the manager still holds fragments added under the adapter's tag, so
            // they are reused instead of duplicated.
            if (fragment == null && mAdapter != null) {
                fragment = (T) mFragmentManager.findFragmentByTag(mAdapter.getTag(tab));
                mFragments.put(tab, fragment);
            }
        }
        return fragment;
    }

    private T createFragment(E tab) {
        return mAdapter.getFragment(tab);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener<E, T> listener) {
        mOnTabSelectedListener = listener;
    }

    public void saveInstanceState(final Bundle outState) {
        // The tab is saved only when one was selected explicitly; the default is not stored.
        if (mCurrentTab != null) {
            outState.putSerializable(ARG_TAB, mCurrentTab);
        }
        outState.putBoolean(ARG_ENABLED, mEnabled);
    }

    @SuppressWarnings("unchecked")
    public void restoreInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentTab = (E) savedInstanceState.getSerializable(ARG_TAB);
            mEnabled = savedInstanceState.getBoolean(ARG_ENABLED, true);
        }
    }

    public abstract static class Adapter<E extends Enum<E>, T extends Fragment> {
        protected abstract T getFragment(E tab);

        public abstract View getTabView(E tab);

        public String getTag(E tab) {
            // The default tag is the constant's name, so each tab gets a distinct tag within one
            // controller.
            return tab.name();
        }
    }

    public interface OnTabSelectedListener<E extends Enum<E>, T extends Fragment> {
        void onTabSelected(E oldTab, E newTab);
    }
}
