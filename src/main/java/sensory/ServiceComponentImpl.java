/*
 * Wires the task-watching service. Most providers forward to accessors of the AppComponent in the
 * builder and throw a NullPointerException if those return null; others come from
 * TaskWatcherModule factories for the protection flag, screen-state handling and foreground app
 * lookup. All of these feed a ProtectionWatcher provider, and onTaskWatched injects the tracker,
 * flag, watcher and logger into a TaskWatcherService. The forwarding factories never cache, so
 * instance sharing depends on the app component; AppComponentImpl scopes the tracker, checker,
 * long-delay flag, initializer, security-check bus and logger.
 */
package sensory;

import android.app.Service;

import com.veldenia.tsapplock.service.TaskWatcherService;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import com.squareup.otto.Bus;

public final class ServiceComponentImpl implements TaskWatcherListener {
    private Provider<AppUnlockTracker> unlockTrackerProvider;
    private Provider<Boolean> enabledProvider;
    private Provider<TimedFlag> longDelayFlagProvider;
    private Provider<LockedAppChecker> lockedAppCheckerProvider;
    private Provider<ForegroundAppProvider> foregroundAppProvider;
    private Provider<Bus> eventBusProvider;
    private Provider<EventLogger> eventLoggerProvider;
    private Provider<Boolean> protectionProvider;
    private Provider<ProtectionWatcher> watcherProvider;
    private Provider<ScreenLockController> screenLockProvider;
    private Provider<Initializer> initializerProvider;
    private MembersInjector<TaskWatcherService> taskWatcherInjector;

    // The byte argument only tells this constructor apart from the private one.
    public ServiceComponentImpl(ServiceComponentBuilder builder, byte unused) {
        this(builder);
    }

    /**
     * Each anonymous factory copies builder.appComponent into its own field when it is created.
     * The app component must therefore be set on the builder before this runs: setting it later
     * has no effect, and a null shows up as a NullPointerException on the first get().
     */
    private ServiceComponentImpl(ServiceComponentBuilder builder) {
        assert builder != null;
        unlockTrackerProvider = new Factory<AppUnlockTracker>(){
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public AppUnlockTracker get() {
                AppUnlockTracker appUnlockTracker = appComponent.appUnlockTracker();
                if (appUnlockTracker == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return appUnlockTracker;
            }
        };
        // Forwards on every get(), and AppComponentImpl's flag provider is unscoped too, so no
        // Boolean is cached on either side.
        enabledProvider = new Factory<Boolean>(){
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public Boolean get() {
                Boolean boolean_ = appComponent.globalProtectionEnabled();
                if (boolean_ == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return boolean_;
            }
        };
        // Built with the TaskWatcherModule from the enabled flag; its result is injected into the
        // service, while the watcher receives enabledProvider directly.
        protectionProvider = MainActivityFlagFactory.create(builder.component, enabledProvider);
        longDelayFlagProvider = new Factory<TimedFlag>(){
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public TimedFlag get() {
                // Reads longDelayFlag(), which AppComponentImpl backs with the long-delay flag.
                TimedFlag timedFlag = appComponent.longDelayFlag();
                if (timedFlag == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return timedFlag;
            }
        };
        lockedAppCheckerProvider = new Factory<LockedAppChecker>(){
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public LockedAppChecker get() {
                LockedAppChecker lockedAppChecker = appComponent.lockedAppChecker();
                if (lockedAppChecker == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return lockedAppChecker;
            }
        };
        // Holds a ScreenStateReceiverFactory result built from the unlock tracker provider.
        screenLockProvider = ScopedProvider.create(ScreenStateReceiverFactory.create(builder.component, unlockTrackerProvider));
        initializerProvider = new Factory<Initializer>(){
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public Initializer get() {
                Initializer initializer = appComponent.initializer();
                if (initializer == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return initializer;
            }
        };
        // Scoped, so every watcher built here shares one foreground app lookup.
        foregroundAppProvider = ScopedProvider.create(ForegroundAppProviderFactory.create(builder.component));
        eventBusProvider = new Factory<Bus>(){
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public Bus get() {
                Bus navigator = appComponent.securityCheckBus();
                if (navigator == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return navigator;
            }
        };
        // Unscoped: each get() runs ProtectionWatcherFactory with these seven providers, whose
        // positional order must match the factory's parameters.
        watcherProvider = ProtectionWatcherFactory.create(enabledProvider, longDelayFlagProvider, lockedAppCheckerProvider, screenLockProvider, initializerProvider, foregroundAppProvider, eventBusProvider);
        eventLoggerProvider = new Factory<EventLogger>(){
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public EventLogger get() {
                EventLogger eventLogger = appComponent.eventLogger();
                if (eventLogger == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return eventLogger;
            }
        };
        // eventLoggerProvider is assigned just above and would still be null if this line ran
        // earlier.
        taskWatcherInjector = TaskWatcherMembersInjector.create(MembersInjectors.<Service>noOp(), unlockTrackerProvider, protectionProvider, watcherProvider, eventLoggerProvider);
    }

    public static ServiceComponentBuilder newBuilder() {
        return new ServiceComponentBuilder();
    }

    @Override
    public void onTaskWatched(TaskWatcherService service) {
        // Injects the given service's members through taskWatcherInjector; until this runs, none
        // of its injected members are set.
        taskWatcherInjector.injectMembers(service);
    }


    /**
     * Both fields are public and must be set before the component is constructed: component feeds
     * the module factories, and appComponent feeds the forwarding factories.
     */
    public static final class ServiceComponentBuilder {
        public TaskWatcherModule component;
        public AppComponent appComponent;

        ServiceComponentBuilder(byte unused) {
            this();
        }

        private ServiceComponentBuilder() {
        }

    }
}
