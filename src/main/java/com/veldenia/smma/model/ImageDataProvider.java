package com.veldenia.smma.model;

import android.content.Context;
import android.hardware.Camera;

import com.veldenia.smma.DataDescriptor;
import com.veldenia.smma.ImageDescriptor;
import com.veldenia.smma.SmmaParams;
import com.veldenia.video.CameraPreview;

import sensory.CameraUtils;

/**
 * @brief Provider of video data for face recognition.
 *
 */

public class ImageDataProvider extends RecognitionDataProvider implements
    android.hardware.Camera.ErrorCallback,
    android.hardware.Camera.PreviewCallback
{
  protected Context _context;
  protected CameraPreview _preview;
  protected CameraUtils.CameraConfig _camera;
  protected byte[] _imageBuffer;

  /**
   * @param context Context that provides the window manager.
   * @param preview Surface view that receives the camera data
   */
  public
  ImageDataProvider(Context context, CameraPreview preview)
  {
    _context = context;
    _preview = preview;
  }


  @Override
  public int
  getMode() {
    // Must match the mode passed to notifyListeners in onPreviewFrame.
    return 2;
  }

  @Override
  public DataDescriptor
  getDataDescriptor() {
    // A default descriptor is used until the camera is open, or when it did not open.
    return _camera == null || _camera.camera == null
        ? new ImageDescriptor()
        : SmmaParams.makeImageDescriptor(_camera.camera, _camera.imageRotation);
  }

  @Override
  public void
  start() {
    try {
      _camera = CameraUtils.openFrontCamera(_context);
      _preview.setCamera(_camera.camera, _camera.cameraInfo);
      _camera.camera.startPreview();

      // A single buffer is queued. With setPreviewCallbackWithBuffer, a frame is delivered only
      // while a buffer is queued, so frames arrive one at a time.
      _imageBuffer = CameraUtils.createPreviewBuffer(_camera.camera);

      _camera.camera.addCallbackBuffer(_imageBuffer);
      _camera.camera.setErrorCallback(this);
      _camera.camera.setPreviewCallbackWithBuffer(this);
    }
    catch (Exception e) {
      // Any failure while opening the camera marks the provider unavailable. A camera that did
      // open is released here, since stop() then leaves it untouched.
      if (_camera != null && _camera.camera != null) {
        _preview.setCamera(null, null);
        _camera.camera.release();
        _camera = null;
      }
      providerUnavailable();
    }
  }

  @Override
  public void
  stop() {
    // Once the provider has been reported unavailable, stop leaves the camera and preview
    // untouched.
    if (_available) {
      if (_camera != null) {
        // The callback is cleared before stopping, so no frame arrives during release.
        _camera.camera.setPreviewCallbackWithBuffer(null);
        _camera.camera.stopPreview();
        _camera.camera.release();
        _camera = null;
      }

      _preview.setCamera(null, null);
    }
  }

  /**
   * Receives and reports image frames from the preview buffer
   *
   * @param data Raw preview image buffer.
   * @param camera The camera producing the frame.
   */
  @Override
  public void
  onPreviewFrame(byte[] data, Camera camera) {
    // data is the shared preview buffer. Listeners must copy it if they keep it after the
    // callback.
    notifyListeners(data, 2);
    // The buffer is re-queued only while the camera is open, so frames stop after stop().
    if (_camera != null) {
      _camera.camera.addCallbackBuffer(_imageBuffer);
    }
  }

  @Override
  public void
  onError(int error, android.hardware.Camera camera) {
    // The camera is closed before listeners hear of the error.
    stop();
    notifyErrored(SmmaErrorCode.CAMERA_FAILED);
  }
}
