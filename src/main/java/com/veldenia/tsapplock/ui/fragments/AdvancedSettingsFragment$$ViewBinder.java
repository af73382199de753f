/*
 * Connects the views of an inflated AdvancedSettingsFragment layout to the fragment's fields and
 * its click handler. bind looks up each required view by id in source and casts it into the
 * matching field. For the four face visibility check boxes it also installs a click listener that
 * passes the clicked view to onFaceVisClick. unbind clears the same five fields, so the fragment
 * can rely on them only between bind and unbind.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.ui.widget.FaceVisibilityCheckBox;
import com.veldenia.tsapplock.ui.widget.SnappyRecyclerView;

public class AdvancedSettingsFragment$$ViewBinder<T extends AdvancedSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names the field and the method, so the error raised by findRequiredView says what
    // was being bound when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.face_vis_normal_chbx, "field 'faceVisibilityNormal' and method 'onFaceVisClick'");
    target.faceVisibilityNormal = finder.castView(view, R.id.face_vis_normal_chbx, "field 'faceVisibilityNormal'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap reaches
    // onFaceVisClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onFaceVisClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_vis_mask_chbx, "field 'faceVisibilityMask' and method 'onFaceVisClick'");
    target.faceVisibilityMask = finder.castView(view, R.id.face_vis_mask_chbx, "field 'faceVisibilityMask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onFaceVisClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_vis_blur_chbx, "field 'faceVisibilityBlur' and method 'onFaceVisClick'");
    target.faceVisibilityBlur = finder.castView(view, R.id.face_vis_blur_chbx, "field 'faceVisibilityBlur'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onFaceVisClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_vis_cross_chbx, "field 'faceVisibilityCross' and method 'onFaceVisClick'");
    target.faceVisibilityCross = finder.castView(view, R.id.face_vis_cross_chbx, "field 'faceVisibilityCross'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onFaceVisClick(p0);
      }
    });
    // The recycler is bound as a field only; only the check boxes route clicks.
    view = finder.findRequiredView(source, R.id.adv_set_keep_unlock_recycler, "field 'keepUnlockRecycler'");
    target.keepUnlockRecycler = finder.castView(view, R.id.adv_set_keep_unlock_recycler, "field 'keepUnlockRecycler'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled here; the listeners set in bind are not removed from
    // the views.
    target.faceVisibilityNormal = null;
    target.faceVisibilityMask = null;
    target.faceVisibilityBlur = null;
    target.faceVisibilityCross = null;
    target.keepUnlockRecycler = null;
  }
}
