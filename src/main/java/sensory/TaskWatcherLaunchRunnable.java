/*
 * Wraps a call to TaskWatcherLauncher.startTaskWatcher with a fixed context and intent, so the
 * start can be handed to a handler or thread and run later.
 */
package sensory;

import android.content.Context;
import android.content.Intent;

import com.veldenia.tsapplock.receiver.TaskWatcherLauncher;

public final class TaskWatcherLaunchRunnable implements Runnable {
	private final Context context;
	private final Intent intent;

	private TaskWatcherLaunchRunnable(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	public static Runnable create(Context context, Intent intent) {
		return new TaskWatcherLaunchRunnable(context, intent);
	}

	@Override
	public final void run() {
		TaskWatcherLauncher.startTaskWatcher(this.context, this.intent);
	}
}
