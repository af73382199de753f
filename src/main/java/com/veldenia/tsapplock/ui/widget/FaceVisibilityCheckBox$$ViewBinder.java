/*
 * Binds faceImageView of a FaceVisibilityCheckBox to the face_visibility_img view, failing if the
 * view is missing or is not an ImageView, and nulls it in unbind. The ID must match the @Bind
 * annotation on the checkbox.
 */
package com.veldenia.tsapplock.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;

/**
 * ButterKnife ViewBinder for {@code FaceVisibilityCheckBox}.
 */
public class FaceVisibilityCheckBox$$ViewBinder<T extends FaceVisibilityCheckBox> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.faceImageView = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.face_visibility_img, "field 'faceImageView'"),
                R.id.face_visibility_img, "field 'faceImageView'");
    }

    @Override
    public void unbind(T target) {
        target.faceImageView = null;
    }


}
