package com.albedor.ads.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder used to bind fields to views and setup metadata required for dynamic view binding.
 */
public final class LanguageAdapter$LanguageViewHolder_ViewBinder implements ViewBinder<LanguageAdapter.LanguageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LanguageAdapter.LanguageViewHolder target, Object source) {
    // Creates the binding that fills the holder's image and text views.
    return new LanguageAdapter$LanguageViewHolder_ViewBinding<>(target, finder, source);
  }
}
