package com.albedor.ads.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder used to bind fields to views and setup metadata required for dynamic view binding.
 */
public final class FavoritesFragment_ViewBinder implements ViewBinder<FavoritesFragment> {
  @Override
  public Unbinder bind(Finder finder, FavoritesFragment target, Object source) {
    // Creates the binding that fills FavoritesFragment's view fields from the given source.
    return new FavoritesFragment_ViewBinding<>(target, finder, source);
  }
}
