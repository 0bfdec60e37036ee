/*
 * Gives ButterKnife its entry point for MainActivity: each bind call builds a new
 * MainActivity_ViewBinding for the target and its view source.
 */
package com.albedor.ads.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
