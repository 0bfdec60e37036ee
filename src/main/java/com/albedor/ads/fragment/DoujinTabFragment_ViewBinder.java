/*
 * Creates the ButterKnife binding that finds DoujinTabFragment's views in the given source and
 * returns it as an Unbinder.
 */
package com.albedor.ads.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoujinTabFragment_ViewBinder implements ViewBinder<DoujinTabFragment> {
  @Override
  public Unbinder bind(Finder finder, DoujinTabFragment target, Object source) {
    return new DoujinTabFragment_ViewBinding<>(target, finder, source);
  }
}
