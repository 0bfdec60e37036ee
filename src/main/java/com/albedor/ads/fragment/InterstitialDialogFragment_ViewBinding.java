/*
 * ButterKnife binding for InterstitialDialogFragment. The constructor looks up six TextViews by
 * id, assigns them to the fragment's fields, and attaches click listeners that call closeDialog
 * and gotoNoAds. unbind reverses this by nulling the fields and listeners, and it may be called
 * only once.
 */
package com.albedor.ads.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.albedor.ads.R;

public class InterstitialDialogFragment_ViewBinding<T extends InterstitialDialogFragment>
    implements Unbinder {
  protected T target;

  private View closeImageView;

  private View gotoNoAdsTextView;

  public InterstitialDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type, so the layout must contain all six ids.
    target.mLine1TextView = finder.findRequiredViewAsType(source, R.id.line1TextView, "field 'mLine1TextView'", TextView.class);
    target.mLine2TextView = finder.findRequiredViewAsType(source, R.id.line2TextView, "field 'mLine2TextView'", TextView.class);
    target.mLine3TextView = finder.findRequiredViewAsType(source, R.id.line3TextView, "field 'mLine3TextView'", TextView.class);
    target.mLine4TextView = finder.findRequiredViewAsType(source, R.id.line4TextView, "field 'mLine4TextView'", TextView.class);
    target.mTextView1 = finder.findRequiredViewAsType(source, R.id.text1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = finder.findRequiredViewAsType(source, R.id.text2, "field 'mTextView2'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.closeImageView, "method 'closeDialog'");
    // The clickable views are kept so that unbind can remove their listeners.
    closeImageView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap reaches closeDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.gotoNoAdsTextView, "method 'gotoNoAds'");
    gotoNoAdsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoNoAds();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLine1TextView = null;
    target.mLine2TextView = null;
    target.mLine3TextView = null;
    target.mLine4TextView = null;
    target.mTextView1 = null;
    target.mTextView2 = null;

    closeImageView.setOnClickListener(null);
    closeImageView = null;
    gotoNoAdsTextView.setOnClickListener(null);
    gotoNoAdsTextView = null;

    this.target = null;
  }
}
