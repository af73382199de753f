/*
 * A checkable frame that inflates face_visibility_custom_checbox into itself and shows the
 * drawable given by the faceImage attribute. Both constructors run initView, which binds
 * faceImageView before reading attributes.
 */
package com.veldenia.tsapplock.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.byoutline.secretsauce.views.CheckableFrameLayout;
import com.veldenia.tsapplock.R;

/**
 * {@code FaceVisibilityCheckBox} represents a checkable view showing a face picture.
 */
public class FaceVisibilityCheckBox extends CheckableFrameLayout {

    @Bind(R.id.face_visibility_img)
    ImageView faceImageView;

    public FaceVisibilityCheckBox(Context context) {
        super(context);
        // With null attrs no faceImage is read, so the layout's own image stays.
        initView(context, null);
    }

    public FaceVisibilityCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        final View root = inflate(context, R.layout.face_visibility_custom_checbox, this);
        ButterKnife.bind(this, root);

        final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.FaceVisibilityCheckBox, 0, 0);
        // -1 is the fallback when faceImage is unset. The image is replaced only when a resource
        // ID is found.
        final int resDrawable = styledAttributes.getResourceId(R.styleable.FaceVisibilityCheckBox_faceImage, -1);

        if (resDrawable != -1)
            faceImageView.setImageResource(resDrawable);

        styledAttributes.recycle();


    }

}
