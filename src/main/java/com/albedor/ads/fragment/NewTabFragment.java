/*
 * Shows the NEW tab with the same structure as the favorites tab, but driven by a NewCentral. The
 * view is inflated from R.layout.favorites_fragment and its RecyclerView is bound with
 * ButterKnife. onTabCreate then builds the central, gives it an inner adapter and calls create().
 * The inner adapter supplies a comic list, the bound RecyclerView, and view adapters that all
 * share that list.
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
import com.albedor.ads.helper.central.NewCentral;
import com.albedor.ads.model.Comic;
import com.albedor.ads.tab.TabChildFragment;

import java.util.ArrayList;
import java.util.List;

public class NewTabFragment extends TabChildFragment<Tab, Fragment> {
    /**
     * Null until onTabCreate runs.
     */
    BaseDoujinCentral mCentral;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    public NewTabFragment() {
    }

    public static NewTabFragment newInstance() {
        return new NewTabFragment();
    }

    @Override
    protected Tab getTab() {
        return Tab.NEW;
    }


    @Override
    protected void onTabCreate() {
        super.onTabCreate();
        mCentral = new NewCentral(this);
        mCentral.setAdapter(new DoujinAdapter());
        mCentral.create();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the favorites layout, so that layout must keep the R.id.recycleView that this
        // class binds.
        return inflater.inflate(R.layout.favorites_fragment, container, false);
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
            // Returns the field as it stands at call time, which is null before
            // onContentViewCreated has bound the view.
            return mRecycleView;
        }

        @Override
        @NonNull
        public BaseDoujinViewAdapter getAdapter() {
            // Returns a fresh view adapter on each call, and every one wraps the same mItemList.
            return new DoujinViewAdapter(mItemList);
        }
    }
}
