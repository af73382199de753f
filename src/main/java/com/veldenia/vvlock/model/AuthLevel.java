/*
 * Orders authentication strength from NONE (-1) to HIGHEST (4). getDefault returns LOW, whose
 * value is 1.
 */
package com.veldenia.vvlock.model;

public enum AuthLevel {
  NONE(-1), LOWEST(0), LOW(1), MEDIUM(2), HIGH(3), HIGHEST(4);

  public static AuthLevel getDefault() {
    return LOW;
  }

  private int intVal = -1;

  private AuthLevel(int intVal) {
    this.intVal = intVal;
  }

  public final int getIntValue() {
    return this.intVal;
  }
}
