/*
 * Returns a new DoujinViewHolder_ViewBinding, which fills the holder's view fields from the source
 * as soon as it is constructed.
 */
package com.albedor.ads.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoujinViewHolder_ViewBinder implements ViewBinder<DoujinViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DoujinViewHolder target, Object source) {
    return new DoujinViewHolder_ViewBinding<>(target, finder, source);
  }
}
