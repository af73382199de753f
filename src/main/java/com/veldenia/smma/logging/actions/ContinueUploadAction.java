package com.veldenia.smma.logging.actions;

import android.content.Intent;

import com.amazonaws.mobileconnectors.s3.transfermanager.MultipleFileUpload;
import com.amazonaws.mobileconnectors.s3.transfermanager.Transfer;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.services.s3.util.Mimetypes;
import com.veldenia.smma.logging.AbstractDataLoggingService;
import com.veldenia.smma.logging.UploadInfo;
import com.veldenia.smma.service.AbstractActionServiceAction;
import com.veldenia.smma.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import sensory.FileOperations;

/**
 * @brief Continue uploading session data.
 *
 * Does the actual work of uploading the session data.
 */
public class ContinueUploadAction extends AbstractActionServiceAction<AbstractDataLoggingService> {
  /**
   * Interval for checking whether the current upload has finished.
   */
  protected static final long UPLOAD_POLL_RATE_MS = 1000;
  /**
   * Interval for rechecking whether uploading is possible again (10 s).
   */
  protected static final long RETRY_POLL_RATE_MS = 1000 * 10;
  protected TransferManager _xferMgr;
  /**
   * Written here and read by the runnable posted to the service handler; volatile makes the latest
   * values visible there.
   */
  protected volatile MultipleFileUpload _currUpload;
  protected volatile File _currUploadFolder;
  protected Timer _retryTimer;

  /**
   * @param service The logging service.
   */
  public
  ContinueUploadAction(AbstractDataLoggingService service) {
    super(service);
    amendMimeTypes();
  }

  /**
   * Amends the mime types registry with additional types, when necessary
   */
  protected void
  amendMimeTypes() {
    final Mimetypes mimeTypes = Mimetypes.getInstance();

    //-- The default Mimetypes registry may not recognize .json files
    if (!mimeTypes.getMimetype("foo.json").equals("application/json")) {
      mimeTypes.registerMimetype("json", "application/json");
      mimeTypes.registerMimetype("yaml", "text/yaml");
    }
  }

  @Override
  public void
  onHandleIntent(Intent intent) {
    final UploadInfo uploadInfo = _parentService.getUploadInfo();

    // Created once and reused for every later upload, with the credentials from the first call.
    if (_xferMgr == null) {
      _xferMgr = new TransferManager(uploadInfo.getS3Client(_parentService));
    }

    // Only one upload runs at a time. The flag clears in onUploadDone.
    if (isUploading()) {
      _logger.debug("currently uploading");
    }
    else {
      final File sessionFolder = getNextUploadFile();

      // An empty staging area ends the service.
      if (sessionFolder == null) {
        _logger.debug("no more folders to upload; stopping service");
        _parentService.stopSelf();
      }
      else if (!_parentService.canUpload()) {
        _logger.debug("can't upload; will try later");
        startRetryTimer();
      }
      else {
        //-- Build the S3 upload path, which is
        //--  <key prefix>/<upload queue prefix>/<session dir>/...

        final String key =
            FileUtils.joinPaths(
                uploadInfo.getKeyPrefix(),
                uploadInfo.getUploadQueuePrefix(sessionFolder.getParentFile().getName()),
                sessionFolder.getName());

        // The session folder's parent is its queue directory, as laid out when a session is
        // staged.
        startUpload(uploadInfo.getBucketName(), key, sessionFolder, true);
      }
    }
  }

  /**
   * Starts the asynchronous S3 upload, and begins polling for its completion.
   */
  protected void
  startUpload(String bucket, String key, File sourceFolder, boolean includeSubs) {
    _logger.debug("uploading {} => {}/{}", sourceFolder, bucket, key);
    // Set before the upload starts, because the poll runnable reads both fields.
    _currUploadFolder = sourceFolder;
    _currUpload = _xferMgr.uploadDirectory(bucket, key, sourceFolder, true);

    // Polls on the service handler every UPLOAD_POLL_RATE_MS until the transfer reports done.
    _parentService.getHandler().post(new Runnable() {

      @Override
      public void run() {

        // check if the upload has completed
        _logger.debug("progress {}: done? {}, state={}, progress={}",
            _currUploadFolder.getName(), _currUpload.isDone(), _currUpload.getState().toString(), _currUpload
                .getProgress().getPercentTransferred());
        if (_currUpload.isDone()) {
          onUploadDone();
        } else {
          // not done yet, so check again later
          _parentService.getHandler().postDelayed(this, UPLOAD_POLL_RATE_MS);
        }
      }
    });
  }


  /**
   * If the upload succeeded, delete the folder and continue processing the queue.
   * If it failed, log the error and retry later.
   */
  protected void
  onUploadDone() {
    // Any state other than Completed or Failed neither continues nor retries, but the fields are
    // still cleared below.
    Transfer.TransferState state = _currUpload.getState();
    if (state == Transfer.TransferState.Completed) {
      try {
        _logger.debug("deleting {}", _currUploadFolder);
        // The folder is deleted only after a completed upload, so a failed session stays queued
        // and is picked again.
        FileOperations.deleteDirectory(_currUploadFolder);
      }
      catch (IOException e) {
        _logger.error("{}", e);
      }

      //-- Continue uploading any other session data in the staging area
      _parentService.continueUpload();
    } else if (state == Transfer.TransferState.Failed) {
      try {
        // The transfer is already done here, so this returns without a long wait.
        _logger.error("{}", _currUpload.waitForException());
      } catch (InterruptedException e) {
        _logger.error("{}", e);
      }
      startRetryTimer();
    }


    // Clearing these makes isUploading false, so the next continueUpload can start another folder.
    _currUpload = null;
    _currUploadFolder = null;
  }

  protected boolean
  isUploading() {
    return _currUpload != null;
  }

  protected File
  getNextUploadFile() {
    // listFiles gives no order guarantee, so "first" means first as returned.
    final File[] queueDirs = _parentService.getStagingDir().listFiles();
    File nextFolder = null;

    if (queueDirs != null) {
      //-- Take the first entry of the first non-empty queue directory
      for (File queueDir : queueDirs) {
        // Plain files at the staging top level are skipped.
        if (queueDir.isDirectory()) {
          final File[] files = queueDir.listFiles();

          if (files != null && files.length != 0) {
            nextFolder = files[0];
            break;
          }
        }
      }
    }

    return nextFolder;
  }

  /**
   * Starts the poller to check to see if the upload can be resumed.
   *
   * The upload is resumed once the service reports that it can upload.
   */
  protected void
  startRetryTimer() {
    // At most one retry timer exists. Calls made while it is pending do nothing.
    if (_retryTimer == null) {
      //-- N.B. Create timer in non-daemon mode so it keeps the process alive
      _retryTimer = new Timer();
      // The first check comes after RETRY_POLL_RATE_MS and repeats at that rate.
      _retryTimer.scheduleAtFixedRate(
          new TimerTask() {
            @Override
            public void run() {
              _logger.debug("checking connectivity");
              if (_parentService.canUpload()) {
                // The timer is cleared before continuing, so a later failure can start a fresh
                // one.
                stopRetryTimer();
                _parentService.continueUpload();
              }
            }
          },
          RETRY_POLL_RATE_MS,
          RETRY_POLL_RATE_MS);
    }
  }

  protected void
  stopRetryTimer() {
    if (_retryTimer != null) {
      _retryTimer.cancel();
      _retryTimer = null;
    }
  }
}
