/*
 * Looks up the required view pager by id in source and stores it in the fragment's viewPager
 * field; unbind clears that field, so the fragment may use it only between the two calls.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;

public class AppListMyLockManageFragment$$ViewBinder<T extends AppListMyLockManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
  }
}
