package com.veldenia.vvlock.model;

import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

/**
 * Data structure for enrollment media and its current state
 *
 */
public final class UserMedia {

  /**
   * Either name and timestamp are set with uri null, or uri is set with name null and timestamp 0.
   */
  public final String name;
  public final long timestamp;
  public final Uri uri;  // can be used as file path


  public AudioState audioState = AudioState.STOPPED;

  /**
   * The various states in which an audio file can be.
   */
  public static enum AudioState {
    STOPPED, PLAYING, PAUSED;
  }

  public UserMedia(String name, long timestamp) {
    this.name = name;
    this.timestamp = timestamp;
    this.uri = null;
  }

  /**
   * Instantiate a UserMedia object from a uri
   * @param uri location of the media
   */
  public UserMedia(Uri uri) {
    this.name = null;
    this.timestamp = 0;
    this.uri = uri;
  }

  @Override
  public final String toString() {
    // timestamp is formatted as epoch milliseconds in the default locale's short style, so a
    // uri-built instance shows the epoch.
    return SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT,
        Locale.getDefault()).format(timestamp);
  }

  /**
   * Comparator used to sort UserMedia objects by timestamp.
   */
  public static final class TimestampComparator implements Comparator<UserMedia> {
    @Override
    public final int compare(UserMedia media1, UserMedia media2) {
      // Sorts oldest first; Long comparison avoids the overflow that subtracting timestamps could
      // cause.
      return Long.valueOf(media1.timestamp).compareTo(media2.timestamp);
    }
  }
}
