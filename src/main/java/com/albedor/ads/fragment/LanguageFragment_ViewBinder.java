package com.albedor.ads.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder used to bind fields to views and setup metadata required for dynamic view binding.
 */
public final class LanguageFragment_ViewBinder implements ViewBinder<LanguageFragment> {
  @Override
  public Unbinder bind(Finder finder, LanguageFragment target, Object source) {
    // Creates the binding that fills LanguageFragment's view fields from the given source.
    return new LanguageFragment_ViewBinding<>(target, finder, source);
  }
}
