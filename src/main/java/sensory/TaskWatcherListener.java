/*
 * Declares a single-method callback that is given a TaskWatcherService.
 */
package sensory;

import com.veldenia.tsapplock.service.TaskWatcherService;

public interface TaskWatcherListener {
    void onTaskWatched(TaskWatcherService taskWatcherService);
}
