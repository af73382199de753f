/*
 * Runnable that calls MainActivity.startTaskWatcher on the activity given to create, holding a
 * strong reference to that activity.
 */
package sensory;

import com.veldenia.tsapplock.ui.activities.MainActivity;

public final class MainActivityTask implements Runnable {
  private final MainActivity activity;

  private MainActivityTask(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {    
    return new MainActivityTask(activity);
  }

  @Override
  public final void run() {
    MainActivity.startTaskWatcher(this.activity);
  }
}
