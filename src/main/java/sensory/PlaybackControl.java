/*
 * Minimal playback contract: start or resume an item by id, and pause whatever is playing.
 */
package sensory;

public interface PlaybackControl {
    void play(int id);
    void pause();
}
