/*
 * Supplies fade-in and fade-out animation resources as the enter and exit transitions for
 * full-screen dialog fragments that extend this class.
 */
package com.albedor.ads.fragment;

import com.albedor.ads.R;

import dallador.android.library.fragment.FullscreenDialogFragment;

public class BaseFullscreenDialogFragment extends FullscreenDialogFragment {

    @Override
    public int getEnterAnimation() {
        return R.anim.fade_in;
    }

    @Override
    public int getExitAnimation() {
        return R.anim.fade_out;
    }
}
