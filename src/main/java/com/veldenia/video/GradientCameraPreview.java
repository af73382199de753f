/*
 * Layers a center-gradient image and an optional solid-color overlay over the camera preview, and
 * rebuilds both each time the view's size changes. The gradient is a PNG in the app cache
 * directory whose name holds its two colors and its size, so a file that already exists for those
 * values is reused instead of redrawn. The decoded bitmap is kept in a field and recycled before
 * it is replaced and on detach. Except for the background color that setGradientColor applies at
 * once, color changes reach the layers only at the next size change.
 */
package com.veldenia.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldenia.smma.ImageUtils;

import java.io.File;

import org.slf4j.LoggerFactory;

public class GradientCameraPreview extends CameraPreview {
	Bitmap gradientBitmap;
	int gradientColor = 0xff000000;
	int overlayColor = 0x00000000;
	int centerColor = 0;
	/**
	 * The constructor adds this view after the superclass has added its preview surface, so the
	 * gradient draws on top of the camera picture.
	 */
	ImageView gradientView = new ImageView(getContext());
	FrameLayout overlay;
	
	public GradientCameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(gradientView);
	}
	
	public int getGradientColor() {
		return gradientColor;
	}
	public void setGradientColor(int gradientColor) {
		this.gradientColor = gradientColor;
		setBackgroundColor(gradientColor);
	}
	public int getOverlayColor() {
		return overlayColor;
	}
	public void setOverlayColor(int overlayColor) {
		this.overlayColor = overlayColor;
	}
	public int getCenterColor() {
		return centerColor;
	}
	public void setCenterColor(int centerColor) {
		this.centerColor = centerColor;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// set up center-gradient
		try {
			// For example, gradient color 0xff000000, center color 0 and a 1080x1920 view give
			// "gradient_0xff000000_0x0_1080x1920.png".
			File gradientFile = new File(getContext().getCacheDir(),
					String.format("gradient_0x%x_0x%x_%dx%d.png",
							gradientColor, centerColor, w, h));
			if (!gradientFile.exists()) {
				ImageUtils.makeCenterGradientImage(h, w,
						gradientColor, centerColor, gradientFile.toString());
			}
			if (gradientBitmap != null) {
				gradientBitmap.recycle();
				// Cleared at once, so a decode that fails below leaves no recycled bitmap to draw.
				gradientView.setImageBitmap(null);
			}
			gradientBitmap = BitmapFactory.decodeFile(gradientFile.toString());
			gradientView.setImageBitmap(gradientBitmap);
		} catch (OutOfMemoryError e) {
			// The error is logged and the gradient step stops, but the overlay step below still
			// runs.
			LoggerFactory.getLogger(getClass()).error("{}", e);
		}

		// set up overlay, in place of the one an earlier size change added
		if (overlayColor != 0x00000000) {
			removeView(overlay);
			overlay = new FrameLayout(getContext());
	    	overlay.setForeground(new ColorDrawable(overlayColor));
			addView(overlay);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (gradientBitmap != null) {
			gradientBitmap.recycle();
		}
		gradientView.setImageBitmap(null);
	}
}
