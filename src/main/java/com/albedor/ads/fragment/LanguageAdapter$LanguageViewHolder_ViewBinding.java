/*
 * Binds a language row's flag ImageView and name TextView onto a LanguageViewHolder and clears
 * both on unbind. Unbinding twice throws IllegalStateException because target is already null.
 */
package com.albedor.ads.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.albedor.ads.R;

public class LanguageAdapter$LanguageViewHolder_ViewBinding<T extends LanguageAdapter.LanguageViewHolder>
    implements Unbinder {
  protected T target;

  public LanguageAdapter$LanguageViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the row layout lacks either id or the view has the wrong type, naming the field in
    // the message.
    target.mImageView = finder.findRequiredViewAsType(source, R.id.languageImageView, "field 'mImageView'", ImageView.class);
    target.mTextView = finder.findRequiredViewAsType(source, R.id.languageTextView, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mTextView = null;

    this.target = null;
  }
}
