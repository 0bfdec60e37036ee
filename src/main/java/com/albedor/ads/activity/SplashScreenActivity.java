/*
 * Shows a splash image, then opens MainActivity after a delay and finishes itself. An EventLocker
 * keyed "on_paused" is locked in onPause and unlocked in onResume. The delayed task passes through
 * that locker, so the page switch is tied to the activity's pause state. setStatusBar tints the
 * status bar on Lollipop and newer.
 */
package com.albedor.ads.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albedor.ads.R;

import dallador.android.library.concurrent.Async;
import dallador.android.library.concurrent.EventLocker;

public class SplashScreenActivity extends BaseAppActivity {
    private static final String KEY_ON_PAUSED = "on_paused";

    private EventLocker mEventLocker;

    @BindView(R.id.splashScreenImageView)
    ImageView mSplashScreenImageView;

    @Override protected void setStatusBar() {
        // The system-bar flag and setStatusBarColor exist only from API 21, so older devices keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.dim_background));
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen_activity);
        ButterKnife.bind(this);

        // Created in onCreate, which always runs before the first onResume calls unlock on it.
        mEventLocker = new EventLocker(KEY_ON_PAUSED);

        // Opens the next page after the delay, held back while the activity is paused.
        Async.main(() -> mEventLocker.run(() -> openMainPage()), 2000);
    }

    @Override protected void onResume() {
        super.onResume();
        mEventLocker.unlock(KEY_ON_PAUSED);
    }

    @Override protected void onPause() {
        super.onPause();
        mEventLocker.lock(KEY_ON_PAUSED);
    }

    final void openMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }
}
