package com.veldenia.smma;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;

import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.video.CameraPreview;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs recognition sessions over Robolectric's camera and microphone: a front camera is registered
 * and fed frames through its preview callback, and the microphone reads audio chunks that the test
 * queues, 20 ms a chunk.
 */
public final class SessionHarness {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final CameraPreview preview = new CameraPreview(activity, null);
    private final BlockingQueue<byte[]> microphone = new LinkedBlockingQueue<>();

    public SessionHarness() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        activity.setContentView(preview);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    byte[] chunk = microphone.poll(5, TimeUnit.MILLISECONDS);
                    Arrays.fill(data, offset, offset + size, (byte) 0);
                    if (chunk != null) System.arraycopy(chunk, 0, data, offset, Math.min(size, chunk.length));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    /** Runs the main looper, waiting for background work, until the session has finished or timeoutMs passed. */
    public static void idleUntil(java.util.function.BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.nanoTime() + timeoutMs * 1_000_000;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, as idleUntil does, until next gives something (which it returns) or timeoutMs passed (null). */
    public static <T> T waitFor(java.util.function.Supplier<T> next, long timeoutMs) throws InterruptedException {
        Object[] got = new Object[1];
        idleUntil(() -> (got[0] = next.get()) != null, timeoutMs);
        @SuppressWarnings("unchecked") T t = (T) got[0];
        return t;
    }

    /** Waits for the session to be running, then feeds frames of face and audio of voice (either may be null). */
    public void feed(RecognitionSession<?, ?, ?> session, Character face, int[] voice, java.util.function.BooleanSupplier done)
            throws InterruptedException {
        feed(session, preview, face, voice, done);
    }

    /** The same, for a session over another preview (an app screen's own): frames go to the camera it shows. */
    public void feed(RecognitionSession<?, ?, ?> session, CameraPreview view, Character face, int[] voice,
            java.util.function.BooleanSupplier done) throws InterruptedException {
        idleUntil(() -> session.getRunningStartMS() > 0, 10000);
        byte[] audio = SmmaTestData.speech(voice != null ? voice : SmmaTestData.USER_VOICE, 4);
        for (int t = 0; (t / 20 + 1) * 640 <= audio.length && !done.getAsBoolean(); t += 20) {
            if (voice != null) {
                microphone.put(Arrays.copyOfRange(audio, t / 20 * 640, (t / 20 + 1) * 640));
            }
            Camera camera = ReflectionHelpers.getField(view, "camera");
            if (face != null && t % 100 == 0 && camera != null) {
                shadowOf(camera).invokePreviewCallback(SmmaTestData.frame(face, t / 100));
            }
            // Frames are stamped with the wall clock, so the feed runs in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        idleUntil(done, 10000);
    }
}
