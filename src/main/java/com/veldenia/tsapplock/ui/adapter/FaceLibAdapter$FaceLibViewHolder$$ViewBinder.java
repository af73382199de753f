/*
 * Connects a FaceLibViewHolder to a face library tile. The image and date views are required and
 * stored in the holder. The remove and help buttons are optional and, where present, get click
 * listeners that call the holder's onRemoveClick and onHelpIconClick. unbind clears only the two
 * stored views, and the listeners stay on their buttons.
 */
package com.veldenia.tsapplock.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldenia.tsapplock.R;

public class FaceLibAdapter$FaceLibViewHolder$$ViewBinder<T extends FaceLibAdapter.FaceLibViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.face_lib_image, "field 'faceImg'");
        target.faceImg = finder.castView(view, R.id.face_lib_image, "field 'faceImg'");
        view = finder.findRequiredView(source, R.id.face_lib_date_tv, "field 'imageDateTv'");
        target.imageDateTv = finder.castView(view, R.id.face_lib_date_tv, "field 'imageDateTv'");
        view = finder.findOptionalView(source, R.id.face_lib_remove, null);
        // The null check lets a tile without a remove button bind without error.
        if (view != null) {
            // DebouncingOnClickListener drops a click that comes right after one it has just
            // handled, so two quick taps call onRemoveClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onRemoveClick();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.face_lib_help, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onHelpIconClick();
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        target.faceImg = null;
        target.imageDateTv = null;
    }
}
