/*
 * Binds the wizard's pager indicator into any WizardFragment subclass and nulls it on unbind. The
 * view is optional, so a layout without pager_indicator leaves the field null instead of failing;
 * subclass binders run this bind and unbind first.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.widget.PagerIndicator;

// Generated code from Butter Knife. Do not modify!
public class WizardFragment$$ViewBinder<T extends WizardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.pager_indicator, null);
    target.pagerIndicator = finder.castView(view, R.id.pager_indicator, "field 'pagerIndicator'");
  }

  @Override public void unbind(T target) {
    target.pagerIndicator = null;
  }
}
