/*
 * Puts the optional pager indicator view into an EnrollFragment on bind and clears it on unbind; a
 * layout without that id leaves the field null instead of throwing.
 */
package com.veldenia.tsapplock.ui.enroll;

import android.view.View;

import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.widget.PagerIndicator;

public class EnrollFragment$$ViewBinder<T extends EnrollFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View)finder.findOptionalView(source, R.id.pager_indicator, null);
    target.pagerIndicator = (PagerIndicator) finder.castView(view, R.id.pager_indicator, "field 'pagerIndicator'");
  }

  @Override public void unbind(T target) {
    target.pagerIndicator = null;
  }
}
