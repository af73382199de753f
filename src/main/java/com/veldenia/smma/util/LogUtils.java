/*
 * Logs intent details and manages log directories: it moves files in, trims a directory to a
 * count, and empties one. File work goes through FileOperations, with IOException wrapped in
 * RuntimeException.
 */
package com.veldenia.smma.util;

import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.slf4j.Logger;

import sensory.FileOperations;

public class LogUtils {
  public static void logIntent(Logger logger, Intent intent) {
    if (intent == null) {
      logger.debug("null intent");
    } else {
      logger.debug("{}", intent.getComponent());
      Bundle extras = intent.getExtras();
      if (extras != null) {
        // Each extra is logged as key and value, tab-indented under the component.
        for (String key : extras.keySet()) {
          logger.debug("\t {}= {}", key, extras.get(key));
        }
      }
    }
  }
  
  
  public static void moveDirectoryWithCap(File srcDir, File dstDir, int cap) {
    try {
      File[] subpaths = srcDir.listFiles();
      if (subpaths != null) {
      for(File f:subpaths) {
        FileOperations.move(f, dstDir);
      }
      // Capping runs only when srcDir could be listed.
      capDirectory(dstDir, cap);
      }
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  // keeps only the last "cap" entries in sorted order
  protected static void capDirectory(File dir, int cap) throws IOException {
    File[] logs = dir.listFiles();
    if (logs != null) {
      // Sorts by pathname and deletes the first length-cap entries, e.g. 7 entries with cap 5
      // delete the first 2; a cap at or above the count deletes none.
      Arrays.sort(logs);
      for (int i=0; i<logs.length-cap; ++i) {
        FileOperations.delete(logs[i]);
      }
    }
  }
  
  public static void deleteDirectoryContents(File dir) {
    try {
      File[] subpaths = dir.listFiles();
      if (subpaths != null) {        
        for(File f:subpaths) {
          FileOperations.delete(f);
        }
      }
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
}
