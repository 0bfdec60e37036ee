/*
 * Sets up a comic grid screen and leaves paged loading to subclasses. setAdapter must run before
 * create(), which takes the RecyclerView and view adapter from the supplied adapter and installs a
 * two-column grid. create() then requests page 1 and attaches an endless-scroll listener that
 * calls load with later pages. Subclasses' load appends into mAdapter's item list, and
 * notificationDataChange redraws the grid.
 */
package com.albedor.ads.helper.central;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.albedor.ads.helper.EndlessScrollListener;

import java8.util.function.Consumer;

public abstract class MainDoujinCentral extends BaseDoujinCentral {

  protected BaseDoujinAdapter mAdapter;
  protected Context mContext;
  protected Fragment fragment;
  protected BaseDoujinViewAdapter mBaseAdapter;

  public BaseDoujinViewAdapter getBaseAdapter() {
    return mBaseAdapter;
  }

  public MainDoujinCentral(Fragment fragment) {
    this.fragment = fragment;
  }

  private RecyclerView mRecycleView;
  private GridLayoutManager mGridLayoutManager;
  protected EndlessScrollListener endlessScrollListener;


  @Override
  public void setAdapter(@NonNull BaseDoujinAdapter adapter) {
    mAdapter = adapter;
  }

  @Override
  public void create() {
    // mContext stays null until create() runs, so subclasses' load calls that read it only work
    // after this point.
    mContext = fragment.getContext();
    mRecycleView = mAdapter.getRecyclerView();
    mBaseAdapter = mAdapter.getAdapter();
    mBaseAdapter.setListener(this);
    // Lays out items in two columns.
    mGridLayoutManager = new GridLayoutManager(mRecycleView.getContext(), 2);
    mRecycleView.setHasFixedSize(true);
    mRecycleView.setLayoutManager(mGridLayoutManager);
    mRecycleView.setAdapter(mBaseAdapter);
    // The callback is empty because load itself appends results and notifies the adapter.
    load(1, doujinResponse -> {

    });

    // The listener is stored as it is added, so the subclasses' load callbacks can pass it the
    // last page number.
    mRecycleView.addOnScrollListener(endlessScrollListener = new EndlessScrollListener(mGridLayoutManager) {
      @Override
      public void onLoadMore(int currentPage) {
        load(currentPage, (DoujinResponse doujinResponse) -> {
        });
      }
    });
  }

  public abstract void load(int page, Consumer<DoujinResponse> callback);

  protected void notificationDataChange() {
    mBaseAdapter.notifyDataSetChanged();
  }

  public abstract void retry();

  public abstract void cancel();


}
