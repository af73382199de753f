/*
 * Connects ManageAppsFragment's header, list and empty-state view to their ids under a given root.
 * Each lookup uses findRequiredView, so a layout missing any of them fails at bind time, and
 * unbind nulls all three fields.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;

public class ManageAppsFragment$$ViewBinder<T extends ManageAppsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.security_list_header_ll, "field 'listHeader'");
    target.listHeader = view;
    view = finder.findRequiredView(source, R.id.application_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.application_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_progress, "field 'emptyListView'");
    target.emptyListView = view;
  }

  @Override
  public void unbind(T target) {
    target.listHeader = null;
    target.listView = null;
    target.emptyListView = null;
  }
}
