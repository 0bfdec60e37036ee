/*
 * Contract for fragments that push another fragment onto a stack, with optional enter/exit and pop
 * animation resources.
 */
package com.albedor.ads.fragment.BaseInterface;

import android.support.v4.app.Fragment;

public interface IStackableFragment {
    void addStackFragment(Fragment fragment);

    void addStackFragment(Fragment fragment, int enterAnim, int exitAnim);

    void addStackFragment(Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim);
}
