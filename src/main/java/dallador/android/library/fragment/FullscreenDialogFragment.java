/*
 * A full-screen dialog that animates in and out. onCreate picks a title-less full-screen theme,
 * onStart stretches the window to the screen, and onViewCreated plays the subclass's enter
 * animation on the content. close() plays the exit animation and dismisses the dialog once that
 * animation's duration has passed.
 */
package dallador.android.library.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * A dialog that fills the screen; its content comes in with getEnterAnimation() and close() plays
 * getExitAnimation() before dismissing it.
 */
public abstract class FullscreenDialogFragment extends DialogFragment {

    public abstract int getEnterAnimation();

    public abstract int getExitAnimation();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Done in onStart because the dialog and its window exist by then; both are checked in
            // case the fragment shows no dialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), getEnterAnimation()));
    }

    public void close() {
        View view = getView();
        if (view == null) {
            // With no view there is nothing to animate, so it dismisses at once; allowing state
            // loss lets this run even after the state has been saved.
            dismissAllowingStateLoss();
            return;
        }
        Animation exit = AnimationUtils.loadAnimation(view.getContext(), getExitAnimation());
        // Dismissed once the exit animation has had its time; the content stays hidden meanwhile.
        exit.setFillAfter(true);
        // The dismiss is posted on the view with the animation's own duration as delay; for
        // example, an exit of 300 ms dismisses the dialog 300 ms later.
        view.postDelayed(this::dismissAllowingStateLoss, exit.getDuration());
        view.startAnimation(exit);
    }
}
