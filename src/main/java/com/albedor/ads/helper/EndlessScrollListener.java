package com.albedor.ads.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page once the end of the list comes into view: page 2, 3, ... each once, and
 * none past the last page that setLastPage reported. Page 1 is taken as already asked for.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * How many items before the end the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD = 2;

    private final GridLayoutManager mLayoutManager;
    private int mCurrentPage = 1;
    private int mLastPage = 1;
    /**
     * The item count at the last arrival. If a requested page adds no items, mLoading stays true
     * and no further page is asked for.
     */
    private int mPreviousTotal;
    /**
     * Starts true: page 1 counts as in flight until its items arrive.
     */
    private boolean mLoading = true;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * Until this is called, mLastPage is 1 and no page past the first is ever asked for.
     */
    public void setLastPage(int lastPage) {
        mLastPage = lastPage;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = mLayoutManager.getItemCount();
        // A page has arrived once the list has grown.
        if (mLoading && total > mPreviousTotal) {
            mLoading = false;
            mPreviousTotal = total;
        }
        // E.g. with 20 items, last visible position 17 gives 17 + 2 >= 19, so page 2 is asked for.
        if (!mLoading && mCurrentPage < mLastPage
                && mLayoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total - 1) {
            mLoading = true;
            mCurrentPage++;
            onLoadMore(mCurrentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
