/*
 * Puts five required text views from the About layout into fields and links four required views to
 * click handlers on the fragment. findRequiredView throws when an id is missing, and its message
 * names the field or method. Each click goes through DebouncingOnClickListener, which drops rapid
 * repeat clicks. unbind clears only the five fields; the click listeners stay on their views.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldenia.tsapplock.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the target in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.about_version_tv, "field 'appVersionTv'");
    target.appVersionTv = (TextView) finder.castView(view, R.id.about_version_tv, "field 'appVersionTv'");
    view = finder.findRequiredView(source, R.id.about_smma_version_tv, "field 'smmaVersionTv'");
    target.smmaVersionTv = (TextView) finder.castView(view, R.id.about_smma_version_tv, "field 'smmaVersionTv'");
    view = finder.findRequiredView(source, R.id.about_vvutils_version_tv, "field 'vvutilsVersionTv'");
    target.vvutilsVersionTv = (TextView) finder.castView(view, R.id.about_vvutils_version_tv, "field 'vvutilsVersionTv'");
    view = finder.findRequiredView(source, R.id.about_expires_tv, "field 'expiresTv'");
    target.expiresTv = (TextView) finder.castView(view, R.id.about_expires_tv, "field 'expiresTv'");
    view = finder.findRequiredView(source, R.id.about_device_id_tv, "field 'deviceIdTv'");
    target.deviceIdTv = (TextView) finder.castView(view, R.id.about_device_id_tv, "field 'deviceIdTv'");
    view = finder.findRequiredView(source, R.id.about_sensory_page_tv, "method 'onSensoryPageClick'");
    // The listener calls the fragment handler directly, so each handler must stay public or
    // package-visible and take no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onSensoryPageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.about_terms_and_conditions_tv, "method 'onTermAndCondsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onTermAndCondsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.about_legal_notices_tv, "method 'onLegalNoticesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onLegalNoticesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.about_voice_dial_google_play, "method 'onClickShowInGP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClickShowInGP();
      }
    });
  }

  @Override public void unbind(T target) {
    // The clicked views are not held in fields, so nothing else is cleared here.
    target.appVersionTv = null;
    target.smmaVersionTv = null;
    target.vvutilsVersionTv = null;
    target.expiresTv = null;
    target.deviceIdTv = null;
  }
}
