/*
 * Butter Knife entry point for DoujinActivity: bind hands the target, finder and source to a new
 * DoujinActivity_ViewBinding, which does the wiring.
 */
package com.albedor.ads.activity.comic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoujinActivity_ViewBinder implements ViewBinder<DoujinActivity> {
  @Override
  public Unbinder bind(Finder finder, DoujinActivity target, Object source) {
    return new DoujinActivity_ViewBinding<>(target, finder, source);
  }
}
