/*
 * Checks EndlessScrollListener's paging against a GridLayoutManager whose item count and last
 * visible position come from two fields, so each scroll call sets an exact state before onScrolled
 * runs.
 */
package com.albedor.ads.helper;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.GridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {
    private int mItemCount;
    private int mLastVisible;

    @Test
    public void asksForEachPageOnceAndNonePastTheLast() {
        GridLayoutManager layoutManager = new GridLayoutManager(RuntimeEnvironment.getApplication(), 2) {
            @Override
            public int getItemCount() {
                return mItemCount;
            }

            @Override
            public int findLastVisibleItemPosition() {
                return mLastVisible;
            }
        };
        List<Integer> asked = new ArrayList<>();
        EndlessScrollListener listener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                asked.add(currentPage);
            }
        };
        listener.setLastPage(3);

        // Six items with the last one visible asks for page 2. Repeating the same state asks
        // nothing more, so each page is requested once.
        scroll(listener, 6, 5);
        scroll(listener, 6, 5);
        assertEquals(List.of(2), asked);

        // Twelve items with position 4 visible asks nothing. Reaching 11 brings page 3, and with
        // setLastPage(3) no page 4 follows at 14 items.
        scroll(listener, 12, 4);
        assertEquals(List.of(2), asked);
        scroll(listener, 12, 11);
        scroll(listener, 14, 13);
        scroll(listener, 14, 13);
        assertEquals(List.of(2, 3), asked);
    }

    private void scroll(EndlessScrollListener listener, int itemCount, int lastVisible) {
        mItemCount = itemCount;
        mLastVisible = lastVisible;
        listener.onScrolled(null, 0, 10);
    }
}
