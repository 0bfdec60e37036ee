/*
 * Wires a DoujinActivity's views. The constructor stores the required ViewPager in mViewPager and
 * attaches a debounced click listener on noAdsImageView that calls gotoNoads. unbind undoes this
 * once.
 */
package com.albedor.ads.activity.comic;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.albedor.ads.R;

public class DoujinActivity_ViewBinding<T extends DoujinActivity> implements Unbinder {
  protected T target;

  private View noAdsImageViewView;

  public DoujinActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.noAdsImageView, "method 'gotoNoads'");
    noAdsImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoNoads();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;

    // The click view is kept in a field so its listener can be detached, which drops the anonymous
    // listener's hold on target.
    noAdsImageViewView.setOnClickListener(null);
    noAdsImageViewView = null;

    this.target = null;
  }
}
