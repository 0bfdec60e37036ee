/*
 * Sets SplashScreenActivity's splash image field from the bound source when constructed, and
 * clears that field again on unbind.
 */
package com.albedor.ads.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.albedor.ads.R;

/**
 * Assigns SplashScreenActivity's image view field and clears it again on unbind.
 */
public class SplashScreenActivity_ViewBinding<T extends SplashScreenActivity> implements Unbinder {
  protected T target;

  public SplashScreenActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The required lookup throws instead of returning null when the source has no view of this id
    // and type.
    target.mSplashScreenImageView = finder.findRequiredViewAsType(source, R.id.splashScreenImageView, "field 'mSplashScreenImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because the target is dropped below, a second unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSplashScreenImageView = null;

    this.target = null;
  }
}
