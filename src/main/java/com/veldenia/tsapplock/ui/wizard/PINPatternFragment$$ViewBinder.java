/*
 * Binds the PIN and pattern wizard layout to its fragment. It calls the base binder first, then
 * looks up each view by id and stores it in the matching field, casting when the field is more
 * specific than View. unbind clears the same fields after the base unbind runs. The quoted field
 * text is what ButterKnife reports if a required id is not found in the layout.
 */
package com.veldenia.tsapplock.ui.wizard;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.fragments.WizardFragment$$ViewBinder;
import com.veldenia.tsapplock.ui.widget.LockedScrollView;
import com.veldenia.vvlock.ui.widget.RegisterAlternativeUnlockView;

public class PINPatternFragment$$ViewBinder<T extends PINPatternFragment> extends WizardFragment$$ViewBinder<T> {
  /**
   * The base binder runs first, so the inherited wizard fields are set before this layout's own
   * views are looked up.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.alt_unlock, "field 'altUnlocker'");
    target.altUnlocker = finder.castView(view, R.id.alt_unlock, "field 'altUnlocker'");
    view = finder.findRequiredView(source, R.id.auth_mtd_select, "field 'authMtdSelect'");
    target.authMtdSelect = finder.castView(view, R.id.auth_mtd_select, "field 'authMtdSelect'");
    view = finder.findRequiredView(source, R.id.negative_btn, "field 'negativeBtn'");
    target.negativeBtn = finder.castView(view, R.id.negative_btn, "field 'negativeBtn'");
    // The accept_fab id feeds the positiveBtn field, so the view id and the field name differ.
    view = finder.findRequiredView(source, R.id.accept_fab, "field 'positiveBtn'");
    target.positiveBtn = finder.castView(view, R.id.accept_fab, "field 'positiveBtn'");
    // The three containers are declared as plain View, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.alt_unlock_container, "field 'altUnlockContainer'");
    target.altUnlockContainer = view;
    view = finder.findRequiredView(source, R.id.auth_method_container, "field 'authMethodContainer'");
    target.authMethodContainer = view;
    view = finder.findRequiredView(source, R.id.bottom_bar_container, "field 'bottomBarContainer'");
    target.bottomBarContainer = view;
    // The scroll view is cast to LockedScrollView because onResume() calls setScrollingEnabled on
    // it.
    view = finder.findRequiredView(source, R.id.auth_method_scroll_view, "field 'lockedScrollView'");
    target.lockedScrollView = finder.castView(view, R.id.auth_method_scroll_view, "field 'lockedScrollView'");
  }

  /**
   * Runs after the base unbind. Code reached later sees these fields as null, which the
   * altUnlocker null check in onResume() allows for.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.altUnlocker = null;
    target.authMtdSelect = null;
    target.negativeBtn = null;
    target.positiveBtn = null;
    target.altUnlockContainer = null;
    target.authMethodContainer = null;
    target.bottomBarContainer = null;
    target.lockedScrollView = null;
  }
}
