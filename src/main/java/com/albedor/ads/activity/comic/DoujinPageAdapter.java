/*
 * Feeds a ViewPager one DoujonPageFragment per path in the given list. The page count and each
 * page's path both come from that list, which is held by reference.
 */
package com.albedor.ads.activity.comic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.albedor.ads.fragment.DoujonPageFragment;

import java.util.List;

public class DoujinPageAdapter extends FragmentPagerAdapter {

    private List<String> mPathList;

    public DoujinPageAdapter(FragmentManager fm, List<String> pathList) {
        super(fm);
        mPathList = pathList;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount(); a 3-path list gives positions 0 to 2.
        return DoujonPageFragment.newInstance(mPathList.get(position));
    }

    @Override
    public int getCount() {
        return mPathList.size();
    }
}
