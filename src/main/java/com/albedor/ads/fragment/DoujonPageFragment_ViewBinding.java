/*
 * Sets DoujonPageFragment's page image field from the bound source when constructed, and clears
 * that field again on unbind.
 */
package com.albedor.ads.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.albedor.ads.R;

/**
 * Assigns DoujonPageFragment's page image field and clears it again on unbind.
 */
public class DoujonPageFragment_ViewBinding<T extends DoujonPageFragment> implements Unbinder {
  protected T target;

  public DoujonPageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing or mistyped pageImageView makes this throw rather than leave the field null.
    target.mPageImageView = finder.findRequiredViewAsType(source, R.id.pageImageView, "field 'mPageImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPageImageView = null;

    this.target = null;
  }
}
