package com.veldenia.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.veldenia.smma.util.OrientationHelper;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hosts a PreviewSurface and resizes it to the camera's preview aspect ratio once both a camera
 * and a measured surface are available.
 */
public class CameraPreview extends FrameLayout implements SurfaceHolder.Callback {
	private Logger log = LoggerFactory.getLogger(getClass());
	protected Camera camera;
	protected Camera.CameraInfo cameraInfo;
	protected PreviewSurface surface;
	protected SurfaceHolder holder;
	protected Camera.Size previewSize;
	/**
	 * Set when a camera is attached and cleared after the surface is sized, so each setCamera call
	 * leads to exactly one resize.
	 */
	protected boolean sizePending = false;
	
	public CameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		surface = new PreviewSurface(context);
		addView(surface);
		
		holder = surface.getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	public final void setCamera(Camera camera, Camera.CameraInfo cameraInfo) {
		this.camera = camera;
		this.cameraInfo = cameraInfo;
		if (this.camera != null) {
			// fitToPreview reads previewSize, so it must only run after a non-null camera has been
			// set here.
			previewSize = this.camera.getParameters().getPreviewSize();
			sizePending = true;
		}
		refreshPreview();
	}
	
	private void refreshPreview() {
		try {
			if (camera != null && holder != null) {
				camera.setPreviewDisplay(holder);
				// Width is 0 until the surface has been laid out; in that case sizing is left to
				// surfaceChanged.
				if (surface.getWidth() > 0) {
					// the screen is already measured - finish here
					sizePending = false;
					surface.fitToPreview(surface.getWidth(), surface.getHeight());
				}
			}
		} catch (IOException e) {
			log.error("IOException caused by setPreviewDisplay()", e);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// the surface has been created - before changed calls
		// most likely called when app starts or is foregrounded again 
		// NOTE: surfaceChanged will be called immediately after this
		refreshPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Only the first change after setCamera resizes; later changes, including the one caused
		// by fitToPreview's own setLayoutParams, are ignored.
		if (camera != null && sizePending) {
			sizePending = false;
			surface.fitToPreview(width, height);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// the surface has been destroyed
		// most likely called when home button is pushed
		// in this case we need to stop preview
		if (camera != null) {
			// The preview is stopped but the camera is not released here.
			camera.stopPreview();
		}
	}
	
   public final class PreviewSurface extends SurfaceView {
		public PreviewSurface(Context context) {
			super(context);
		}

		public final void fitToPreview(int width, int height) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					0, 0, Gravity.CENTER);
        
			// invert width and height if in portrait orientation
			int screenOrientation = OrientationHelper.getScreenOrientation(getContext());
			int w, h;
			if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
					screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
				// Camera preview sizes are reported in landscape, so in portrait width and height
				// are swapped to match the display.
				w = previewSize.height;
				h = previewSize.width;
			} else {
				w = previewSize.width;
				h = previewSize.height;
			}

			// compute aspect-adjusted preview dimensions
			float aspect = ((float)w) / h;
			// Example: a 640x480 preview in portrait gives aspect 480/640 = 0.75; in a 1080x1920
			// view adjustedWidth is 1440 and adjustedHeight is 1440.
			int adjustedWidth = (int) Math.round((double)height * aspect);
			int adjustedHeight = (int) Math.round((double)width / aspect);
        
			// size surface to give the largest view of the camera preview without distortion
			if (adjustedWidth <= width) {
				params.width = adjustedWidth;
				params.height = height;
			} else {
				params.width = width;
				params.height = adjustedHeight;
			}

			log.debug("sizing to {}x{}", width, height);
			log.debug("camera    {}x{} ({})", previewSize.width, previewSize.height, ((float)previewSize.width) / previewSize.height);
			log.debug("preview   {}x{} ({})", w, h, aspect);
			log.debug("surface   {}x{} ({})", params.width, params.height, ((float)params.width) / params.height);
        
			setLayoutParams(params);
 			requestLayout();
		}
	}
}
