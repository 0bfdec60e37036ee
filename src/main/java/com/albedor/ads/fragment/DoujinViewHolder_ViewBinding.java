/*
 * Fills the five view fields of a DoujinViewHolder by id from the source and clears them again on
 * unbind. Each lookup is required, so a layout missing any of these ids fails when binding. unbind
 * may run only once per binding.
 */
package com.albedor.ads.fragment;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.albedor.ads.R;

public class DoujinViewHolder_ViewBinding<T extends DoujinViewHolder> implements Unbinder {
  protected T target;

  public DoujinViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.comicImageView = finder.findRequiredViewAsType(source, R.id.comicImageView, "field 'comicImageView'", ImageView.class);
    target.favoriteImageView = finder.findRequiredViewAsType(source, R.id.favoriteImageView, "field 'favoriteImageView'", ImageView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // container is looked up as a plain View, so no type check applies to it.
    target.container = finder.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.comicImageView = null;
    target.favoriteImageView = null;
    target.progressBar = null;
    target.container = null;

    this.target = null;
  }
}
