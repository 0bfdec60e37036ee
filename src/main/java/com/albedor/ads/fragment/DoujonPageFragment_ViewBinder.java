/*
 * Creates the ButterKnife binding for DoujonPageFragment from the given source and returns it as
 * the Unbinder that later clears it.
 */
package com.albedor.ads.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoujonPageFragment_ViewBinder implements ViewBinder<DoujonPageFragment> {
  @Override
  public Unbinder bind(Finder finder, DoujonPageFragment target, Object source) {
    return new DoujonPageFragment_ViewBinding<>(target, finder, source);
  }
}
