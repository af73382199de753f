/*
 * Runnable that resets the given view's scroll offset to 0, 0 when run. create makes one per view.
 */
package sensory;

import android.view.View;

public final class ScrollToTopRunnable implements Runnable {
  private final View view;

  @Override
  public final void run() {
    this.view.scrollTo(0, 0);
  }

  private ScrollToTopRunnable(View view) {
    this.view = view;
  }

  public static Runnable create(View view) {    
    return new ScrollToTopRunnable(view);
  }
}
