/*
 * Lets parent fragments or activities expose their FragmentTabController to TabChildFragment
 * children.
 */
package com.albedor.ads.tab;

import android.support.v4.app.Fragment;

public interface TabControllable<E extends Enum<E>, T extends Fragment> {
    FragmentTabController<E, T> getFragmentTabController();
}
