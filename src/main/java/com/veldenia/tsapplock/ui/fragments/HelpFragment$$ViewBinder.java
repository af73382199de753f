/*
 * Attaches debounced click listeners to the FAQ and support email views of the help layout,
 * forwarding to onFAQClick and onSupportEmailClick. No views are stored in fields, so unbind has
 * nothing to clear.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldenia.tsapplock.R;

public class HelpFragment$$ViewBinder<T extends HelpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only a method is bound to this id, so the view is looked up but not cast into a field.
    view = finder.findRequiredView(source, R.id.help_faq_tv, "method 'onFAQClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onFAQClick();
      }
    });
    view = finder.findRequiredView(source, R.id.help_support_email, "method 'onSupportEmailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onSupportEmailClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
