/*
 * Connects LibTypeFragment's fields to views found under a given root: bind looks up the recycler
 * and the empty-state view by id and assigns them, and unbind sets both fields back to null.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;

public class LibTypeFragment$$ViewBinder<T extends LibTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lib_recycler, "field 'list'");
    target.list = finder.castView(view, R.id.lib_recycler, "field 'list'");
    view = finder.findRequiredView(source, R.id.empty_progress, "field 'progressView'");
    target.progressView = view;
  }

  @Override
  public void unbind(T target) {
    target.list = null;
    target.progressView = null;
  }
}
