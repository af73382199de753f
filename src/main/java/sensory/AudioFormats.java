/*
 * Maps an AudioFormat encoding constant to its sample width in bits.
 */
package sensory;

import android.media.AudioFormat;

public final class AudioFormats {
    private AudioFormats() {
    }

    /**
     * Bits per sample of an {@link AudioFormat} encoding.
     */
    public static int bitsPerSample(int audioFormatEncoding) {
        switch (audioFormatEncoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                return 8;
            // ENCODING_DEFAULT falls through to the 16-bit case, so it returns 16 like
            // ENCODING_PCM_16BIT.
            case AudioFormat.ENCODING_DEFAULT:
            case AudioFormat.ENCODING_PCM_16BIT:
                return 16;
            case AudioFormat.ENCODING_PCM_FLOAT:
                return 32;
            // Any encoding not listed throws IllegalArgumentException instead of returning a
            // width.
            default:
                throw new IllegalArgumentException("Unsupported audio encoding " + audioFormatEncoding);
        }
    }
}
