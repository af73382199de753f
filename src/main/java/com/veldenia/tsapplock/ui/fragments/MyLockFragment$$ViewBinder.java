/*
 * Binds MyLockFragment's hint text and alternate-method spinner to their views and attaches click
 * listeners that call onAdvancedBtnClick and reDoEnrollmentClick. Both listeners are
 * DebouncingOnClickListener instances, so repeated taps before the next frame are ignored.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldenia.tsapplock.R;

public class MyLockFragment$$ViewBinder<T extends MyLockFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_lock_truly_secure_hint_tv, "field 'trulySecureHint'");
    target.trulySecureHint = finder.castView(view, R.id.my_lock_truly_secure_hint_tv, "field 'trulySecureHint'");
    view = finder.findRequiredView(source, R.id.my_lock_alternate_unlock_spinner, "field 'alternativeMethodSpinner'");
    target.alternativeMethodSpinner = finder.castView(view, R.id.my_lock_alternate_unlock_spinner, "field 'alternativeMethodSpinner'");
    // The advanced-settings view is looked up only to receive a listener; it is not stored on the
    // fragment.
    view = finder.findRequiredView(source, R.id.my_lock_advanced_settings, "method 'onAdvancedBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdvancedBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_lock_redo_enrollment_tv, "method 'reDoEnrollmentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reDoEnrollmentClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.trulySecureHint = null;
    target.alternativeMethodSpinner = null;
  }
}
