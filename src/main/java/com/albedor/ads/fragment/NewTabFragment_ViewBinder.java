package com.albedor.ads.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder used to bind fields to views and setup metadata required for dynamic view binding.
 */
public final class NewTabFragment_ViewBinder implements ViewBinder<NewTabFragment> {
  @Override
  public Unbinder bind(Finder finder, NewTabFragment target, Object source) {
    // Creates the binding that fills NewTabFragment's view fields from the given source.
    return new NewTabFragment_ViewBinding<>(target, finder, source);
  }
}
