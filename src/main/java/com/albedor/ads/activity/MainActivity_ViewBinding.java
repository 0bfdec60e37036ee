/*
 * Finds MainActivity's views in the source, stores them in the target's fields and routes clicks
 * to its @OnClick methods. The constructor does every lookup at once and fails if a required view
 * is missing. unbind reverses this by nulling the fields and detaching the listeners, and it works
 * only once.
 */
package com.albedor.ads.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.albedor.ads.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View cancelTextViewView;

  private View searchEditTextView;

  private View noAdsImageViewView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method so the finder's error can say which
    // binding lacked its view.
    view = finder.findRequiredView(source, R.id.cancelTextView, "field 'mCancelTextView' and method 'cancelSearch'");
    target.mCancelTextView = finder.castView(view, R.id.cancelTextView, "field 'mCancelTextView'", TextView.class);
    // The view is kept here so unbind can still detach its listener after the target's field has
    // been cleared.
    cancelTextViewView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'mSearchEditText' and method 'focusSearch'");
    target.mSearchEditText = finder.castView(view, R.id.searchEditText, "field 'mSearchEditText'", AutoCompleteTextView.class);
    searchEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusSearch();
      }
    });
    target.mContainer = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    // The target has no field for this view, so noAdsImageViewView is the only reference unbind
    // can use.
    view = finder.findRequiredView(source, R.id.noAdsImageView, "method 'gotoNoAdsApp'");
    noAdsImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoNoAdsApp();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCancelTextView = null;
    target.mSearchEditText = null;
    target.mContainer = null;

    cancelTextViewView.setOnClickListener(null);
    cancelTextViewView = null;
    searchEditTextView.setOnClickListener(null);
    searchEditTextView = null;
    noAdsImageViewView.setOnClickListener(null);
    noAdsImageViewView = null;

    this.target = null;
  }
}
