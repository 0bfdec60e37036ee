/*
 * Shows the favorites tab: it inflates a layout holding a RecyclerView and binds it with
 * ButterKnife. When the tab is created, it gives a FavoriteCentral an inner adapter object that
 * exposes that RecyclerView, a backing comic list and a factory for view adapters. The central is
 * built, given the adapter, and then create() is called, in that order. The inner adapter and
 * every view adapter it produces share one list instance.
 */
package com.albedor.ads.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albedor.ads.R;
import com.albedor.ads.helper.central.BaseDoujinAdapter;
import com.albedor.ads.helper.central.BaseDoujinCentral;
import com.albedor.ads.helper.central.BaseDoujinViewAdapter;
import com.albedor.ads.helper.central.FavoriteCentral;
import com.albedor.ads.model.Comic;
import com.albedor.ads.tab.TabChildFragment;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends TabChildFragment<Tab, Fragment> {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    /**
     * Set only in onTabCreate and null before then.
     */
    BaseDoujinCentral mCentral;

    public FavoritesFragment() {
    }

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    protected Tab getTab() {
        return Tab.FAVORITES;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.favorites_fragment, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Fills mRecycleView, so the inner adapter's getRecyclerView returns null until this has
        // run.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onTabCreate() {
        super.onTabCreate();
        mCentral = new FavoriteCentral(this);
        mCentral.setAdapter(new DoujinAdapter());
        mCentral.create();
    }

    public class DoujinAdapter extends BaseDoujinAdapter {
        private List<Comic> mItemList = new ArrayList<>();
        @Override
        @NonNull
        public List<Comic> getItemList() {
            return mItemList;
        }

        @Override
        @NonNull
        public RecyclerView getRecyclerView() {
            return mRecycleView;
        }

        @Override
        @NonNull
        public BaseDoujinViewAdapter getAdapter() {
            // Each call builds a new view adapter, but every one wraps the same mItemList, so
            // changes made to that list are seen by all of them.
            return new DoujinViewAdapter(mItemList);
        }
    }
}
