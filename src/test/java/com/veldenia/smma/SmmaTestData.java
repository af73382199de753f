package com.veldenia.smma;

import android.content.Context;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Synthetic camera frames and microphone audio for the engine: 640x480 NV21 frames of a face-like
 * pattern ('A', the enrolled user) or stripes ('B', a stranger), and 16 kHz PCM16 utterances of two
 * tones (300+900 Hz for the user, 1800+3000 Hz for a stranger) separated by near-silence.
 */
public final class SmmaTestData {
    static final int WIDTH = 640, HEIGHT = 480;
    public static final int[] USER_VOICE = {300, 900}, STRANGER_VOICE = {1800, 3000};

    private SmmaTestData() {
    }

    private static int next(int seed) {
        return seed * 1103515245 + 12345;
    }

    private static int noise(int seed, int range) {
        return ((seed >>> 16) & 0x7fff) % range;
    }

    /** NV21 frame k; the user's face moves by a pixel or two between frames. */
    static byte[] frame(char who, int k) {
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
        int seed = k * 7919 + 1;
        int cx = 320 + ((k % 3) - 1) * 2, cy = 240;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int v = 128;
                if (who == 'A') {
                    double ex = (x - cx) / 90.0, ey = (y - cy) / 120.0;
                    if (ex * ex + ey * ey <= 1) v = 200;
                    int dy2 = (y - (cy - 30)) * (y - (cy - 30));
                    if ((x - cx + 40) * (x - cx + 40) + dy2 <= 225 || (x - cx - 40) * (x - cx - 40) + dy2 <= 225) v = 40;
                    if (Math.abs(x - cx) <= 40 && y >= cy + 50 && y <= cy + 62) v = 60;
                } else if (Math.abs(x - 320) < 150 && Math.abs(y - 240) < 150) {
                    v = ((x - 170) / 25) % 2 == 0 ? 200 : 60;
                }
                seed = next(seed);
                nv21[y * WIDTH + x] = (byte) Math.max(0, Math.min(255, v + noise(seed, 9) - 4));
            }
        }
        return nv21;
    }

    /** 0.3 s of near-silence, then utterances of 0.8 s of two tones, each followed by 0.6 s of near-silence. */
    static byte[] speech(int[] tones, int utterances) {
        int total = 4800 + utterances * 22400;
        byte[] pcm = new byte[total * 2];
        int seed = 12345;
        for (int i = 0; i < total; i++) {
            int inCycle = i < 4800 ? -1 : (i - 4800) % 22400;
            int sample;
            if (inCycle >= 0 && inCycle < 12800) {
                double t = inCycle / 16000.0;
                sample = (int) Math.round(6000 * Math.sin(2 * Math.PI * tones[0] * t) + 6000 * Math.sin(2 * Math.PI * tones[1] * t));
            } else {
                seed = next(seed);
                sample = noise(seed, 41) - 20;
            }
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        return pcm;
    }

    /** Describes the fed data to a recognizer and starts it. */
    public static void start(MultiRecognizer recognizer) {
        recognizer.setModeDescriptor(2, new ImageDescriptor(HEIGHT, WIDTH, 7, false, 0));
        recognizer.setModeDescriptor(1, new AudioDescriptor(16000, 16, 1));
        recognizer.start();
    }

    /**
     * Feeds 20 ms audio chunks and a frame every 100 ms (either may be null to leave a mode out)
     * until the audio runs out or done says so.
     */
    public static void feed(MultiRecognizer recognizer, Character face, int[] voice, BooleanSupplier done) {
        byte[] audio = speech(voice != null ? voice : USER_VOICE, 4);
        for (int t = 0; (t / 20 + 1) * 640 <= audio.length && !done.getAsBoolean(); t += 20) {
            if (voice != null) {
                recognizer.processData(1, 1000 + t, Arrays.copyOfRange(audio, t / 20 * 640, (t / 20 + 1) * 640));
            }
            if (face != null && t % 100 == 0) {
                recognizer.processData(2, 1000 + t, frame(face, t / 100));
            }
        }
    }

    /** Makes an authenticator, starts it and feeds it face and voice (either may be null) to the end. */
    public static MultiAuthenticator authenticate(AuthParams params, Character face, int[] voice) {
        MultiAuthenticator authenticator = params.makeRecognizer();
        start(authenticator);
        feed(authenticator, face, voice, () -> false);
        return authenticator;
    }

    /** Enrols the user "default" with face and voice and saves the enrolment. */
    public static EnrollParams enrollDefault(Context context) {
        return enroll(context, "default");
    }

    public static EnrollParams enroll(Context context, String userId) {
        EnrollParams params = new EnrollParams(context);
        params.setUserId(userId);
        MultiEnroller enroller = params.makeRecognizer();
        start(enroller);
        feed(enroller, 'A', USER_VOICE, enroller::isEnrollmentDone);
        enroller.stop();
        enroller.save();
        return params;
    }
}
