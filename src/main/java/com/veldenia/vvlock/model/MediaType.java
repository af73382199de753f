package com.veldenia.vvlock.model;

/**
 * Defines the various types of enrollment media that the app supports and the corresponding
 * directory and file extension.
 */
public enum MediaType {
  /**
   * fileExtension includes the leading dot; AUDIO files live under "audio" and end in .wav.
   */
  AUDIO("audio", ".wav"), PHOTOS("images", ".bmp");

  public final String dirName;
  public final String fileExtension;

  private MediaType(String dirName, String fileExtension) {
    this.dirName = dirName;
    this.fileExtension = fileExtension;
  }
}
