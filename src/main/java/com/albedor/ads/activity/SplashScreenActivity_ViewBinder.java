/*
 * Gives ButterKnife its entry point for SplashScreenActivity: each bind call returns a new
 * SplashScreenActivity_ViewBinding for the given target and view source.
 */
package com.albedor.ads.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashScreenActivity_ViewBinder implements ViewBinder<SplashScreenActivity> {
  @Override
  public Unbinder bind(Finder finder, SplashScreenActivity target, Object source) {
    return new SplashScreenActivity_ViewBinding<>(target, finder, source);
  }
}
