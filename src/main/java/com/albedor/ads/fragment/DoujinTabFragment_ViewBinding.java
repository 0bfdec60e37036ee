/*
 * Sets DoujinTabFragment's list field from the bound source when constructed, and clears that
 * field again on unbind.
 */
package com.albedor.ads.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.albedor.ads.R;

/**
 * Assigns DoujinTabFragment's list field and clears it again on unbind.
 */
public class DoujinTabFragment_ViewBinding<T extends DoujinTabFragment> implements Unbinder {
  protected T target;

  public DoujinTabFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws instead of yielding null when the source lacks a RecyclerView with this id.
    target.mRecycleView = finder.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared below, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;

    this.target = null;
  }
}
