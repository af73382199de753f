package com.veldenia.smma.model;

import com.veldenia.smma.DataDescriptor;

import java.util.HashSet;

/**
 * @brief Source of raw audio, video, image, etc. data for a recognition session
 */

abstract
public class RecognitionDataProvider {
  public interface RecognitionDataListener {
    public void onRecognitionData(byte[] data, int mode);
    public void onDataProviderUnavailable(RecognitionDataProvider provider);
    public void onDataProviderErrored(RecognitionDataProvider provider,
                                      SmmaErrorCode errorCode);
  }

  /**
   * Listeners to be notified of data, errors and unavailability of the provider.
   */
  protected HashSet<RecognitionDataListener> _listeners =
      new HashSet<RecognitionDataListener>();

  /**
   * True until the provider reports that it is unavailable.
   */
  protected boolean _available = true;

  /**
   * @return the recognition mode associated with this provider.
   */
  abstract public int
  getMode();

  /**
   * @return The data format provided by the provider.
   */
  abstract public DataDescriptor
  getDataDescriptor();

  /**
   * Starts providing data to the listeners.
   */
  abstract public void
  start();

  /**
   * Safe to call stop without calling start, and vice versa.
   */
  abstract public void
  stop();

  public boolean
  isAvailable() {
    return _available;
  }

  /**
   * @param listener Listener that receives the data.
   */
  public void
  addDataListener(RecognitionDataListener listener) {
    synchronized (_listeners) {
      // The set ignores duplicate listeners, and notification order is unspecified.
      _listeners.add(listener);
    }
  }

  public void
  removeDataListener(RecognitionDataListener listener) {
    synchronized (_listeners) {
      _listeners.remove(listener);
    }
  }

  /**
   * @param errorCode Code indicating the error.
   */
  protected void
  notifyErrored(SmmaErrorCode errorCode) {
    // Callbacks run while holding the listener lock. Adding or removing a listener from inside a
    // callback modifies the set during iteration, and doing so from another thread blocks until
    // notification ends.
    synchronized (_listeners)  {
      for (RecognitionDataListener listener: _listeners) {
        listener.onDataProviderErrored(this, errorCode);
      }
    }
  }

  protected void
  notifyListeners(byte[] data, int mode) {
    synchronized (_listeners)  {
      for (RecognitionDataListener listener: _listeners) {
        listener.onRecognitionData(data, mode);
      }
    }
  }

  protected void
  providerUnavailable() {
    // Never reset to true within this class.
    _available = false;

    synchronized (_listeners) {
      for (RecognitionDataListener listener : _listeners) {
        listener.onDataProviderUnavailable(this);
      }
    }
  }
}
