/*
 * Binds the usage-access setup layout to its fragment. The settings button and the accept button
 * are each stored as plain View and given a debouncing click wrapper, which calls the fragment's
 * handler so quick repeat taps do not fire twice. The switch is cast to its declared type. unbind
 * clears the three fields after the base unbind.
 */
package com.veldenia.tsapplock.ui.wizard;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.fragments.WizardFragment$$ViewBinder;

public class UserStatsSetupFragment$$ViewBinder<T extends UserStatsSetupFragment> extends WizardFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.go_to_android_settings, "field 'goToAndroidSettings' and method 'onGoToAndroidSettingsClick'");
    target.goToAndroidSettings = view;
    // The anonymous listener captures target, so its clicks always go to the fragment bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onGoToAndroidSettingsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.accept_fab, "field 'acceptBtn' and method 'onAcceptClick'");
    target.acceptBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onAcceptClick();
      }
    });
    // The switch gets no click handler here. The fragment drives it itself through performClick.
    view = finder.findRequiredView(source, R.id.applock_checkbox, "field 'applockChbx'");
    target.applockChbx = finder.castView(view, R.id.applock_checkbox, "field 'applockChbx'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.goToAndroidSettings = null;
    target.acceptBtn = null;
    target.applockChbx = null;
  }
}
