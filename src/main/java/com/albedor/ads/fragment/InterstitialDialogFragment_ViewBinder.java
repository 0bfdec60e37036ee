package com.albedor.ads.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder used to bind fields to views and setup metadata required for dynamic view binding.
 */
public final class InterstitialDialogFragment_ViewBinder implements ViewBinder<InterstitialDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, InterstitialDialogFragment target, Object source) {
    // Creates the binding that fills the dialog's text views and wires its two click handlers.
    return new InterstitialDialogFragment_ViewBinding<>(target, finder, source);
  }
}
