package sensory;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * The microphone set-up the voice recogniser expects: 16 kHz mono PCM16.
 */
public final class AudioUtils {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    // 20 ms of 16-bit mono audio per read
    private static final int BUFFER_SIZE = SAMPLE_RATE / 50 * 2;

    private AudioUtils() {
    }

    /**
     * A new, initialized recorder that is not started yet.
     */
    public static AudioRecord createAudioRecord() {
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        return new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, SAMPLE_RATE, CHANNEL, ENCODING,
                Math.max(minBuffer, 4 * BUFFER_SIZE));
    }

    /**
     * Bytes per read of the recorder.
     */
    public static int getBufferSize() {
        return BUFFER_SIZE;
    }
}
