/*
 * Names the enrollment backup step that failed. logBackupFail sends one ENROLL_BAK_FAIL event with
 * the exception, its stack text and the reason, then flushes it.
 */
package com.veldenia.vvlock.logging;

import java.io.IOException;

import sensory.EventLogger;
import sensory.LogEvent;
import sensory.StackTraces;

public enum EnrollBackupFailReason {
  CREATING_FAIL, DELETING_FAIL, RESTORING_FAIL;

  public static void logBackupFail(EventLogger eventLogger, IOException e,
                                   EnrollBackupFailReason reason) {
    LogEvent evt = new LogEvent(VVEventType.ENROLL_BAK_FAIL);
    evt.put("exception", e);
    evt.put("exceptionStack", StackTraces.getStackTraceString(e));
    // name() stores the constant's text, for example "DELETING_FAIL".
    evt.put("failureReason", reason.name());
    eventLogger.sendAndFlush(evt);
  }
}
