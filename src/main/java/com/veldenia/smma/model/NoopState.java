package com.veldenia.smma.model;

import com.veldenia.smma.MultiRecognizer;

/**
 * @brief Default do-nothing state fills in any states that aren't implemented.
 */
public class NoopState<T extends MultiRecognizer, C extends RecognitionSession<T,?,C>>
    extends RecognitionSessionState<T,C>
{
  public NoopState(C session) {
    super(session);
  }

  /**
   * Excluded from execution logging.
   */
  @Override
  protected boolean
  shouldLogExecution() { return false; }

  @Override
  public void
  entered() {
    // Passes the last exit reason through unchanged.
    exit(_lastExitReason);
  }
}
