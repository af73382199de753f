/*
 * Opens the first front-facing camera and configures it for NV21 preview near 720x480. Image and
 * display rotation are worked out from the camera's mounting angle and the screen's current
 * rotation. The opened camera and the computed angles are returned together in a CameraConfig, and
 * the caller owns that camera. createPreviewBuffer then sizes a byte array for one preview frame
 * of an already configured camera.
 */
package sensory;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraUtils {
    private static Logger log = LoggerFactory.getLogger(CameraUtils.class);

    public static CameraConfig openFrontCamera(Context context) {
        return configureFrontCamera(context);
    }

    private static CameraConfig configureFrontCamera(Context context) {
        CameraConfig config = new CameraConfig();
        config.cameraInfo = new Camera.CameraInfo();

        int cameraCount = Camera.getNumberOfCameras();

        int rotation;

        // We want to know the device's rotation relative to its "natural" orientation
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int displayRotation = display.getRotation();

        switch (displayRotation) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            // default should never be reached
            default:
                rotation = 0;
        }

        // Open and configure the first front-facing ("selfie") camera
        for (int id = 0; id < cameraCount; ++id) {
            // The same CameraInfo object is reused for each id. If no front camera is found, the
            // returned config holds the info of the last camera checked and a null camera.
            Camera.getCameraInfo(id, config.cameraInfo);

            if (config.cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    config.camera = Camera.open(id);

                    // we want to rotate the image to match the device's physical orientation
                    config.imageRotation = (config.cameraInfo.orientation + rotation) % 360;

                    // rotate the onscreen image to match the device's physical orientation
                    config.displayOrientation = (360 - config.imageRotation) % 360;

                    Camera.Parameters parameters = config.camera.getParameters();

                    // Throws if the camera reports no preview sizes, since pickNearestSize reads
                    // the first element.
                    Camera.Size size = pickNearestSize(parameters.getSupportedPreviewSizes());

                    log.debug("nearest supported size to ({}x{}) is ({}x{})",
                            720, 480,
                            size.width, size.height);
                    parameters.setPreviewSize(size.width, size.height);
                    parameters.setPictureFormat(PixelFormat.JPEG);
                    parameters.setPreviewFormat(ImageFormat.NV21);
                    parameters.setJpegQuality(100);
                    parameters.setRotation(config.imageRotation);
                    config.camera.setParameters(parameters);

                    config.camera.setDisplayOrientation(config.displayOrientation);

                    // Re-reads the parameters so the log shows the values the driver actually
                    // accepted.
                    parameters = config.camera.getParameters();

                    log.debug("new values: rate = {}, quality = {}, pictureFormat = {}, previewFormat = {}",
                            parameters.getPreviewFrameRate(),
                            parameters.getJpegQuality(),
                            parameters.getPictureFormat(),
                            parameters.getPreviewFormat());
                    // Stops after the first front camera that opens and configures without an
                    // exception.
                    break;
                } catch (RuntimeException e) { // yes, this is what the camera service throws
                    log.error("Camera failed to open: {}", e.getLocalizedMessage());

                    // Releases a camera that opened but then failed during configuration before
                    // the exception propagates; the rethrow ends the search, so later front
                    // cameras are not tried.
                    if (config.camera != null) {
                        config.camera.release();
                    }

                    throw e;
                }
            }
        }
        return config;
    }

    private static Camera.Size pickNearestSize(List<Camera.Size> sizes) {
        // Starts from the first size and moves to a later one only when it is no farther from 720
        // in width and no farther from 480 in height. Ties therefore go to the later size, and a
        // size better on one axis but worse on the other is skipped. Example: for 640x480,
        // 1280x720 and 720x480 the result is 720x480.
        Camera.Size closestSize = sizes.get(0);

        for (Camera.Size testSize : sizes) {
            if ((Math.abs(testSize.width - 720) <=
                    Math.abs(closestSize.width - 720)) &&
                    (Math.abs(testSize.height - 480) <=
                            Math.abs(closestSize.height - 480))) {
                closestSize = testSize;
            }
        }

        return closestSize;
    }

    public static byte[] createPreviewBuffer(Camera camera) {
        Camera.Parameters params = camera.getParameters();
        Camera.Size size = params.getPreviewSize();

        // NV21 has 12 bits per pixel, so a 720x480 preview needs 1.5 * 345600 = 518400 bytes.
        float bytesPerPixel = (float) ImageFormat.getBitsPerPixel(params.getPreviewFormat()) / 8.0f;

        return new byte[(int) (bytesPerPixel * (size.height * size.width))];
    }

    /**
     * Holds the opened camera (null if none was found), its CameraInfo, and the two rotation
     * angles in degrees.
     */
    public static final class CameraConfig {
        public Camera camera;
        public Camera.CameraInfo cameraInfo;
        public int displayOrientation;
        public int imageRotation;
    }
}
