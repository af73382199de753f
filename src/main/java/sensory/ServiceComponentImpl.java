package sensory;

import android.app.Service;

import com.veldenia.tsapplock.service.TaskWatcherService;

import dagger.internal.MembersInjectors;

/**
 * Builds the task watcher service's graph on top of an AppComponent. Shared objects are fetched
 * from that component rather than created here, so the service sees the objects AppComponentImpl
 * built.
 */
public final class ServiceComponentImpl implements TaskWatcherListener {
    private aos<AppUnlockTracker> sessionProvider;
    private aos<Boolean> enabledProvider;
    private aos<TimedFlag> faceTemplatesProvider;
    private aos<LockedAppChecker> recognitionProvider;
    private aos<ForegroundAppProvider> alarmProvider;
    private aos<Navigator> settingsProvider;
    private aos<EventLogger> lockStateProvider;
    private aos<Boolean> protectionProvider;
    private aos<ProtectionWatcher> watcherProvider;
    private aos<ScreenLockController> timeoutProvider;
    private aos<Initializer> wakeLockProvider;
    private aol<TaskWatcherService> taskWatcherInjector;

    // The byte argument only tells this constructor apart from the private one.
    public ServiceComponentImpl(ServiceComponentBuilder builder, byte unused) {
        this(builder);
    }

    /**
     * builder.component and builder.appComponent must both be set first. The assert runs only when
     * assertions are enabled.
     */
    private ServiceComponentImpl(ServiceComponentBuilder builder) {
        assert builder != null;
        sessionProvider = new aom<AppUnlockTracker>(){
            // Captured when this provider is created, so later changes to builder.appComponent
            // have no effect. A null component shows up only on first use, as a
            // NullPointerException.
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public AppUnlockTracker a() {
                AppUnlockTracker appUnlockTracker = appComponent.sessionStore();
                if (appUnlockTracker == null) {
                    // A null from the app component fails here, at first use, rather than later
                    // inside the service.
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return appUnlockTracker;
            }
        };
        enabledProvider = new aom<Boolean>(){
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public Boolean a() {
                Boolean boolean_ = appComponent.globalProtectionEnabled();
                if (boolean_ == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return boolean_;
            }
        };
        // Derived from enabledProvider through the task watcher module. The service injector gets
        // this derived value, while the watcher gets enabledProvider directly.
        protectionProvider = MainActivityFlagFactory.create(builder.component, enabledProvider);
        faceTemplatesProvider = new aom<TimedFlag>(){
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public TimedFlag a() {
                // Reads voiceTemplates(), which AppComponentImpl backs with the long-delay flag,
                // whatever this field is called.
                TimedFlag timedFlag = appComponent.voiceTemplates();
                if (timedFlag == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return timedFlag;
            }
        };
        recognitionProvider = new aom<LockedAppChecker>(){
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public LockedAppChecker a() {
                LockedAppChecker lockedAppChecker = appComponent.recognitionSession();
                if (lockedAppChecker == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return lockedAppChecker;
            }
        };
        // Holds a ScreenStateReceiverFactory result built from the session provider, whatever the
        // field name says.
        timeoutProvider = Providers.provider(ScreenStateReceiverFactory.create(builder.component, sessionProvider));
        wakeLockProvider = new aom<Initializer>(){
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public Initializer a() {
                Initializer initializer = appComponent.wakeLockManager();
                if (initializer == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return initializer;
            }
        };
        alarmProvider = Providers.provider(TaskWatcherHelperFactory.create(builder.component));
        settingsProvider = new aom<Navigator>(){
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public Navigator a() {
                Navigator navigator = appComponent.secondarySettings();
                if (navigator == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return navigator;
            }
        };
        // All seven inputs must be assigned above this line, and the arguments are positional.
        watcherProvider = ProtectionWatcherFactory.create(enabledProvider, faceTemplatesProvider, recognitionProvider, timeoutProvider, wakeLockProvider, alarmProvider, settingsProvider);
        lockStateProvider = new aom<EventLogger>(){
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public EventLogger a() {
                EventLogger eventLogger = appComponent.lockState();
                if (eventLogger == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return eventLogger;
            }
        };
        // lockStateProvider is assigned just above and would still be null if this line ran
        // earlier.
        taskWatcherInjector = TaskWatcherMembersInjector.create((aol<Service>) (aol) MembersInjectors.NoOpMembersInjector.INSTANCE, sessionProvider, protectionProvider, watcherProvider, lockStateProvider);
    }

    public static ServiceComponentBuilder newBuilder() {
        return new ServiceComponentBuilder();
    }

    @Override
    public void onTaskWatched(TaskWatcherService service) {
        // Injects the service's members each time the listener is told about it.
        taskWatcherInjector.injectMembers(service);
    }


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
