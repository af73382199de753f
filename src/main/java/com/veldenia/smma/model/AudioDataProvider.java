/*
 * Captures audio on its own thread and hands each chunk read to the listeners as mode 1 data.
 * start() replaces any earlier recorder, begins recording and launches run() only if the recorder
 * reports it is recording; otherwise the provider is marked unavailable. run() loops while the
 * recorder is recording, so stop() ends it by stopping the recorder, then joins the thread and
 * releases the recorder. Any exception in run() is reported as AUDIO_FAILED.
 */
package com.veldenia.smma.model;

import android.media.AudioRecord;

import com.veldenia.smma.AudioDescriptor;
import com.veldenia.smma.DataDescriptor;
import com.veldenia.smma.SmmaParams;

import java.util.Arrays;

import sensory.AudioUtils;

/**
 * @brief Provider of audio data for voice and composite dwell recognition
 */

public class AudioDataProvider extends RecognitionDataProvider implements Runnable {
  volatile Thread _audioThread = null;
  volatile AudioRecord _audioRecord = null;

  @Override
  public int
  getMode() {
    return 1;
  }

  @Override
  public DataDescriptor
  getDataDescriptor() {
    return _audioRecord == null
        ? new AudioDescriptor()
        : SmmaParams.makeAudioDescriptor(_audioRecord);
  }

  @Override
  public synchronized void
  start() {
    try {
      //-- Stop and release any previous recorder, even one whose reading already ended, before
      //-- creating the new recorder
      if (_audioRecord != null) {
        stop();
      }

      _audioRecord = AudioUtils.createAudioRecord();

      _audioRecord.startRecording();

      if (_audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
        providerUnavailable();
      }
      else {
        _audioThread = new Thread(this, getClass().getSimpleName());
        _audioThread.start();
      }
    }
    catch (RuntimeException e) {
      providerUnavailable();
    }
  }

  @Override
  public synchronized void
  stop() {
    try { if (_audioRecord != null) _audioRecord.stop();   } catch (Exception ignore) {}
    // Joining before release() lets the reading thread leave its loop before the recorder it reads
    // from is released and nulled.
    try { if (_audioThread != null) _audioThread.join(); } catch (InterruptedException ignore) {}

    release();
  }

  protected void
  release() {
    try {
      if (_audioRecord != null) {
        _audioRecord.release();
      }

      _audioRecord = null;
    }
    catch (Exception ignore) {}
  }

  @Override
  public void
  run() {
    try {
      android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

      final byte[] buffer = new byte[AudioUtils.getBufferSize()];

      while (_audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
        // An error code ends the loop as AUDIO_FAILED; a short read passes on only what was read.
        int read = _audioRecord.read(buffer, 0, buffer.length);
        if (read < 0) throw new IllegalStateException("AudioRecord.read returned " + read);
        // A full read passes the shared buffer itself, which the next read overwrites; a 1000-byte
        // read into a 4096-byte buffer passes a new 1000-byte copy.
        notifyListeners(read == buffer.length ? buffer : Arrays.copyOf(buffer, read), 1);

        try { Thread.sleep(5); } catch (InterruptedException ignore) { }
      }
    }
    catch (Exception ignore) {
      notifyErrored(SmmaErrorCode.AUDIO_FAILED);
    }
  }
}
