/*
 * ButterKnife view binder that creates a SuggestionAdapter.ViewHolder binding for a given source,
 * so the holder's views get looked up.
 */
package com.albedor.ads.helper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuggestionAdapter$ViewHolder_ViewBinder implements ViewBinder<SuggestionAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SuggestionAdapter.ViewHolder target, Object source) {
    return new SuggestionAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
