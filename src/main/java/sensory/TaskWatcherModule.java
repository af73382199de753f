/*
 * Holds the TaskWatcherService that task-watcher factories read when they build their objects; the
 * service is fixed once the module is constructed.
 */
package sensory;

import com.veldenia.tsapplock.service.TaskWatcherService;

public final class TaskWatcherModule {
    /**
     * Read directly by ScreenStateReceiverFactory and ForegroundAppProviderFactory.
     */
    final TaskWatcherService service;

    public TaskWatcherModule(final TaskWatcherService service) {
        this.service = service;
    }
}
