/*
 * Shows the DOUJIN tab's comic list in a RecyclerView bound from the layout. When the tab is
 * created, onTabCreate builds a DoujinCentral around this fragment, gives it a DoujinAdapter and
 * calls create. The adapter exposes the comic list, the bound RecyclerView and a DoujinViewAdapter
 * built over that same list.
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
import com.albedor.ads.helper.central.DoujinCentral;
import com.albedor.ads.model.Comic;
import com.albedor.ads.tab.TabChildFragment;

import java.util.ArrayList;
import java.util.List;

public class DoujinTabFragment extends TabChildFragment<Tab, Fragment> {

    /**
     * Bound by ButterKnife in onContentViewCreated and null before that, so getRecyclerView
     * returns null if called earlier.
     */
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    public static DoujinTabFragment newInstance() {
        return new DoujinTabFragment();
    }

    /**
     * Assigned in onTabCreate; null before the tab is created.
     */
    BaseDoujinCentral mCentral;

    @Override
    protected Tab getTab() {
        return Tab.DOUJIN;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the new_fragment layout, which must contain R.id.recycleView for the binding
        // above to succeed.
        return inflater.inflate(R.layout.new_fragment, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onTabCreate() {
        super.onTabCreate();
        // setAdapter is called before create, so the adapter is already in place when create runs.
        mCentral = new DoujinCentral(this);
        mCentral.setAdapter(new DoujinTabFragment.DoujinAdapter());
        mCentral.create();
    }

    public class DoujinAdapter extends BaseDoujinAdapter {

        /**
         * getAdapter passes this same list object on, so the adapter and the view adapter read and
         * change one list.
         */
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
            // Each call builds a new view adapter, and every one of them shares mItemList.
            return new DoujinViewAdapter(mItemList);
        }

    }
}
