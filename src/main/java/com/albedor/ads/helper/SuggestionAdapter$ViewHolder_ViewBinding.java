/*
 * Fills a SuggestionAdapter.ViewHolder's text and image fields from the source view, then clears
 * them again on unbind.
 */
package com.albedor.ads.helper;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.albedor.ads.R;

public class SuggestionAdapter$ViewHolder_ViewBinding<T extends SuggestionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SuggestionAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so a layout lacking either id fails here instead of leaving a
    // null field.
    target.textView = finder.findRequiredViewAsType(source, R.id.text1, "field 'textView'", TextView.class);
    target.movieImageView = finder.findRequiredViewAsType(source, R.id.movieImageView, "field 'movieImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.movieImageView = null;

    this.target = null;
  }
}
