package com.veldenia.smma.logging.actions;

import android.content.Intent;
import android.graphics.Bitmap;

import com.veldenia.smma.logging.AbstractDataLoggingService;
import com.veldenia.smma.service.AbstractActionServiceAction;
import com.veldenia.smma.util.FileUtils;

import java.io.File;
import java.util.Arrays;

/**
 * @brief Copy a folder to the upload staging area.
 *
 * Does the actual work of staging a session.
 */
public class AddFolderToQueueAction extends AbstractActionServiceAction<AbstractDataLoggingService> {
  // Max number of sessions to retain in a queue
  protected int _maxQueue = 10;

  /**
   * @param service The logging service.
   */
  public
  AddFolderToQueueAction(AbstractDataLoggingService service)
  {
    super(service);
  }

  /**
   * @param intent The Intent bundle.
   *
   * @return The path to the session data
   */
  protected static File
  getFromPath(Intent intent) {
    // The FilePath extra is required: if it is absent, getStringExtra yields null and the File
    // constructor throws NullPointerException.
    return new File(
        intent.getStringExtra(AbstractDataLoggingService.IntentExtra.FilePath.toString()));
  }

  /**
   * @param intent The Intent bundle.
   * @param defaultFormat The default value.
   *
   * @return The compression format to apply when staging the data.
   */
  protected static Bitmap.CompressFormat
  getCompressFormat(Intent intent, Bitmap.CompressFormat defaultFormat) {
    Bitmap.CompressFormat compressFormat = (Bitmap.CompressFormat)
        intent.getSerializableExtra(AbstractDataLoggingService.IntentExtra.CompressFormat.toString());

    // A missing CompressFormat extra falls back to the caller's default, JPEG in onHandleIntent.
    return compressFormat != null ? compressFormat : defaultFormat;
  }

  /**
   * @param intent The Intent bundle.
   * @param defaultName The default value.
   *
   * @return The queue name to stage the session into.
   */
  protected static String
  getUploadQueueName(Intent intent, String defaultName) {
    String uploadQueueName = intent.getStringExtra(AbstractDataLoggingService.IntentExtra.UploadQueue.toString());

    // A null or empty queue name falls back to the default, so a session never lands directly in
    // the top staging directory.
    return uploadQueueName != null && !uploadQueueName.isEmpty() ? uploadQueueName : defaultName;
  }

  /**
   * @param intent The Intent bundle.
   * @param defaultName The default value.
   *
   * @return The name to copy the session into.
   */
  protected static String
  getToName(Intent intent, String defaultName) {
    String toName = intent.getStringExtra(AbstractDataLoggingService.IntentExtra.ToName.toString());

    return toName != null && !toName.isEmpty() ? toName : defaultName;
  }

  /**
   * @param intent The Intent bundle.
   * @param defaultValue The default value.
   *
   * @return True if the session can be moved to the staging area.
   */
  protected static boolean
  getMove(Intent intent, boolean defaultValue) {
    return intent.getBooleanExtra(AbstractDataLoggingService.IntentExtra.Move.toString(), defaultValue);
  }

  @Override
  public void
  onHandleIntent(Intent intent) {
    final File fromPath = getFromPath(intent);
    final Bitmap.CompressFormat compressFormat = getCompressFormat(intent, Bitmap.CompressFormat.JPEG);
    final String queueName = getUploadQueueName(intent, "main");
    // By default the staged copy keeps the source folder's name.
    final String toName = getToName(intent, fromPath.getName());
    //-- true if we can move the original files, false if they
    //-- must be left in place
    final boolean move = getMove(intent, false);

    //-- If the uploader is enabled, stage the session data.
    if (_parentService.isEnabled()) {
      final File topDir = _parentService.getStagingDir();

      //-- Make the top level staging directory
      topDir.mkdirs();

      //-- Delete any older sessions beyond the max queue length to ensure
      //-- the staging directory doesn't get too large
      final File stagingDir = new File(topDir, queueName);
      // listFiles returns null when the queue directory does not exist yet, as on the first use of
      // a queue; pruning is then skipped.
      final File[] uploadQueue = stagingDir.listFiles();

      if (uploadQueue != null) {
        // File sorts by pathname, so the entries with the lexicographically smallest names are
        // deleted first.
        Arrays.sort(uploadQueue);
        // Keeps the last _maxQueue entries. For example, 13 entries with _maxQueue 10 delete
        // indices 0 to 2. Pruning runs before the copy, so the queue can hold _maxQueue + 1
        // entries afterwards.
        for (int i = 0; i < uploadQueue.length - _maxQueue; i++) {
          _parentService.onSessionIgnored(uploadQueue[i].getName());
          FileUtils.deleteDirectory(uploadQueue[i]);
        }
      }

      //-- Copy the session data to the staging directory
      File stagedTo = new File(stagingDir, toName);
      _logger.debug("staging to queue \"{}\" with format {}: {} => {}", queueName, compressFormat, fromPath, stagedTo);
      // mkdir is enough here because topDir was created above.
      stagingDir.mkdir();
      FileUtils.copyPathWithCompression(fromPath, stagedTo, compressFormat);
    }

    //-- If the original folder is to be moved, delete it
    if (move) {
      _logger.debug("deleting {}", fromPath);
      FileUtils.deleteDirectory(fromPath);
    }

    //-- and continue with the upload
    _parentService.continueUpload();
  }
}
