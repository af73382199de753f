/*
 * Runnable that passes the ScreenStateReceiverImpl given to create to
 * ScreenStateReceiverImpl.awaitAndNotify on whatever thread runs it.
 */
package sensory;

import com.veldenia.tsapplock.service.ScreenStateReceiverImpl;

public final class ScreenStateTask implements Runnable {
  private final ScreenStateReceiverImpl service;

  @Override
  public final void run() {
    ScreenStateReceiverImpl.awaitAndNotify(service);
  }

  private ScreenStateTask(ScreenStateReceiverImpl service) {
    this.service = service;
  }

  public static Runnable create(ScreenStateReceiverImpl service) {    
    return new ScreenStateTask(service);
  }
}
