/*
 * Builds the application object graph once, in the constructor, and serves it through
 * AppComponent. Each binding is a javax.inject Provider made by a factory from the module held in
 * the builder. Providers wrapped in ScopedProvider.create cache their first result, so every later
 * get() returns that instance; unwrapped ones run their factory on every get(). Each members
 * injector takes a parent injector as its first argument: a Dagger no-op injector,
 * baseFragmentInjector or wizardFragmentInjector. The inject methods only forward to the matching
 * injector, and the accessors only call get() on one provider.
 */
package sensory;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ArrayAdapter;

import com.j256.ormlite.dao.Dao;
import com.veldenia.smma.AuthParams;
import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.model.AuthenticationListener;
import com.veldenia.smma.model.AuthenticationSession;
import com.veldenia.smma.model.EnrollmentListener;
import com.veldenia.smma.model.EnrollmentSession;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.managers.WizardFlowManager;
import com.veldenia.tsapplock.model.GetReadyFragmentModel;
import com.veldenia.tsapplock.ui.activities.StartActivity;
import com.veldenia.tsapplock.ui.adapter.ApplicationAdapter;
import com.veldenia.tsapplock.ui.adapter.FaceLibAdapter;
import com.veldenia.tsapplock.ui.adapter.VoiceLibAdapter;
import com.veldenia.tsapplock.ui.enroll.EnrollFragment;
import com.veldenia.tsapplock.ui.fragments.AdvancedSettingsFragment;
import com.veldenia.tsapplock.ui.fragments.EnrollmentLibraryFragment;
import com.veldenia.tsapplock.ui.fragments.ManageAppsFragment;
import com.veldenia.tsapplock.ui.fragments.MyLockFragment;
import com.veldenia.tsapplock.ui.fragments.WizardFragment;
import com.veldenia.tsapplock.ui.security.SecurityCheckActivity;
import com.veldenia.tsapplock.ui.users.ChangeAltActivity;
import com.veldenia.tsapplock.ui.users.ReEnrollUserActivity;
import com.veldenia.tsapplock.ui.widget.DeviceAdminDialogBuilder;
import com.veldenia.tsapplock.ui.wizard.NavigationDrawerFragmentNew;
import com.veldenia.tsapplock.ui.wizard.PINPatternFragment;
import com.veldenia.vvlock.model.User;
import com.squareup.picasso.Picasso;
import com.byoutline.cachedfield.CachedField;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.otto.Bus;

@SuppressWarnings("unchecked")
public final class AppComponentImpl implements AppComponent {
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<Dao<User, String>> userDaoProvider;
    /**
     * Holds the UserDbMigrator binding. It is unscoped, so userDbMigrator() runs its factory on
     * every call; the scoped app repository is the only binding here built from it.
     */
    private Provider<UserDbMigrator> settingsStoreProvider;
    private Provider<AppRepository> appRepositoryProvider;

    /**
     * Holds the AppUnlockTracker. It is scoped, so the authentication fragment, the locked-app
     * checker and appUnlockTracker() share one tracker.
     */
    private Provider<AppUnlockTracker> sessionProvider;

    /**
     * Unscoped; each get() goes back to its factory instead of caching the first Boolean.
     */
    private Provider<Boolean> globalProtectionProvider;
    private Provider<ProtectionSetter> protectionSetterProvider;
    /**
     * The general event Bus from EventBusFactory, returned by bus(). It is passed to most screen
     * injectors and to the unlock phrase controller factory, and it is not scoped.
     */
    private Provider<Bus> settingsProvider;
    /**
     * Scoped callback built from shared preferences; the protection setter, the global protection
     * flag and the navigation drawer injector all take this same provider.
     */
    private Provider<Callback<Boolean, Void>> globalProtectionCallbackProvider;
    private Provider<EventLogger> eventLoggerProvider;

    /**
     * Cache directory shared by the enroll backup, the user media store, the app resetter and
     * cacheDirectory().
     */
    private Provider<File> cacheFileProvider;
    private Provider<EnrollBackup> enrollBackupProvider;
    private Provider<LockedAppChecker> lockedAppCheckerProvider;
    /**
     * Three separate flags: the short one goes only to the authentication fragment; the long and
     * medium ones go to BaseLockActivity, and the long one also to the preference controller and
     * longDelayFlag().
     */
    private Provider<TimedFlag> shortDelayFlagProvider;
    private Provider<TimedFlag> longDelayFlagProvider;
    private Provider<TimedFlag> mediumDelayFlagProvider;

    /**
     * Holds the adapted face count read from shared preferences; adaptedFaceCount() and the
     * AppMenuAdapter injector read it.
     */
    private Provider<Integer> integerProvider;
    private Provider<Set<AppEntry>> appSetProvider;
    private Provider<CachedField<List<AppEntry>>> appListProvider;
    private Provider<Dao<AppEntry, String>> appDaoProvider;
    private Provider<File> storageFileProvider;
    private Provider<VersionMigrator> versionMigratorProvider;
    private Provider<Initializer> initializerProvider;
    private Provider<DatabaseHelper> databaseHelperProvider;
    private Provider<Comparator<AppEntry>> comparatorProvider;
    private Provider<EnrollmentManager> enrollmentManagerProvider;
    private Provider<GlobalProtectionController> globalProtectionControllerProvider;
    private Provider<Long> timeoutProvider;
    private Provider<SecurityCheckLauncher> securityCheckLauncherProvider;
    /**
     * Scoped, so the authentication fragment, the application adapter and the app resetter share
     * one Picasso instance.
     */
    private Provider<Picasso> picassoProvider;
    private Provider<LockRecordStore> lockRecordStoreProvider;
    private Provider<AppResetter> appResetterProvider;
    /**
     * A Long binding from the module alone, separate from timeoutProvider, which reads
     * preferences; both feed the unlock tracker, and this one also goes to the authentication
     * fragment.
     */
    private Provider<Long> longProvider;
    private Provider<UnlockPhraseControllerFactory> unlockPhraseControllerFactoryProvider;
    private Provider<UserMediaStore> userMediaStoreProvider;
    private Provider<AdvancedSettings> advancedSettingsProvider;
    private Provider<AppLockPreferenceController> appLockPreferenceControllerProvider;
    /**
     * Unscoped context source; the usage stats, default home and device admin callbacks are each
     * built from it.
     */
    private Provider<Context> contextProvider;
    private Provider<Callback<Boolean, Void>> usageStatsCallbackProvider;
    private Provider<Callback<Boolean, Void>> defaultHomeCallbackProvider;
    private Provider<Callback<Boolean, Void>> deviceAdminCallbackProvider;
    private Provider<HardResetController> hardResetControllerProvider;
    private Provider<Callback<AdvancedSettings, Void>> advancedSettingsCallbackProvider;
    private Provider<AuthParams> authParamsProvider;
    private Provider<GetReadyFragmentModel> getReadyModelProvider;
    private Provider<WizardFlowManager> wizardFlowManagerProvider;
    /**
     * Holds the scoped Bus that securityCheckBus() returns.
     */
    private Provider<Bus> secondaryNavigatorProvider;
    private MembersInjector<SecurityCheckActivity> securityCheckInjector;
    private MembersInjector<ReEnrollUserActivity> reEnrollInjector;
    private MembersInjector<StartActivity> startInjector;
    private MembersInjector<ChangeAltActivity> changeAltInjector;
    /**
     * Typed as the generic authentication host so it can be the parent of the authentication
     * fragment injector.
     */
    private MembersInjector<BaseRecognitionHost<MultiAuthenticator, AuthenticationListener, AuthenticationSession, AuthParams>> authenticationInjector;
    private MembersInjector<AuthenticationFragment> authenticationFragmentInjector;
    private MembersInjector<TabHostFragment> baseFragmentInjector;
    /**
     * Typed as the generic enrollment host so it can be the parent of the enroll fragment
     * injector.
     */
    private MembersInjector<BaseRecognitionHost<MultiEnroller, EnrollmentListener, EnrollmentSession, EnrollParams>> enrollerInjector;
    private MembersInjector<EnrollFragment> enrollFragmentInjector;
    private MembersInjector<ManageAppsFragment> manageAppsInjector;
    private MembersInjector<EnrollmentLibraryFragment> enrollmentLibraryInjector;
    private MembersInjector<NavigationDrawerFragmentNew> navigationDrawerInjector;
    /**
     * Injects BaseLockActivity.
     */
    private MembersInjector<BaseLockActivity> settingsScreenInjector;
    private MembersInjector<ApplicationAdapter> applicationAdapterInjector;
    private MembersInjector<FaceLibAdapter> faceLibAdapterInjector;
    private MembersInjector<VoiceLibAdapter> voiceLibAdapterInjector;
    private MembersInjector<AdvancedSettingsFragment> advancedSettingsInjector;
    private MembersInjector<DeviceAdminDialogBuilder> deviceAdminInjector;
    private MembersInjector<WizardFragment> wizardFragmentInjector;
    /**
     * Injects GetReadyFragment, chained onto wizardFragmentInjector.
     */
    private MembersInjector<GetReadyFragment> wizardStepInjector;
    private MembersInjector<MyLockFragment> myLockInjector;
    private MembersInjector<PINPatternFragment> pinPatternInjector;
    /**
     * Injects AppMenuAdapter.
     */
    private MembersInjector<AppMenuAdapter> spinnerAdapterInjector;

    // The byte argument only tells this constructor apart from the private one.
    public AppComponentImpl(AppComponentBuilder builder, byte unused) {
        this(builder);
    }

    /**
     * Each factory receives provider references when it is created, so every field must be
     * assigned above any line that passes it on; reading a field before its assignment passes
     * null. builder.module must be set before this runs.
     */
    private AppComponentImpl(AppComponentBuilder builder) {
        // Checked only when assertions are enabled; otherwise a null builder fails at the first
        // builder.module read.
        assert builder != null;
        eventLoggerProvider = ScopedProvider.create(EventLoggerFactory.create(builder.module));
        sharedPreferencesProvider = ScopedProvider.create(SharedPreferencesFactory.create(builder.module));
        globalProtectionCallbackProvider = ScopedProvider.create(GlobalProtectionCallbackFactory.create(builder.module, sharedPreferencesProvider));
        // Unlike most neighbours, this is not passed through ScopedProvider.create. That choice is
        // made per binding and applies to every consumer given this field: the repository, the
        // protection controller and the reset controller.
        protectionSetterProvider = ProtectionSetterFactory.create(builder.module, sharedPreferencesProvider, globalProtectionCallbackProvider);
        storageFileProvider = ScopedProvider.create(StorageFileFactory.create(builder.module));
        settingsStoreProvider = UserDbMigratorFactory.create(builder.module, storageFileProvider);
        databaseHelperProvider = ScopedProvider.create(DatabaseHelperFactory.create(builder.module));
        // Both DAOs come from the one scoped DatabaseHelper, so they share a single helper.
        userDaoProvider = ScopedProvider.create(UserDaoFactory.create(builder.module, databaseHelperProvider));
        appDaoProvider = ScopedProvider.create(AppDaoFactory.create(builder.module, databaseHelperProvider));
        // Scoped and lazy: the repository is built on the first get(), not in this constructor,
        // and every consumer then receives that one instance.
        appRepositoryProvider = ScopedProvider.create(AppRepositoryFactory.create(builder.module, protectionSetterProvider, settingsStoreProvider, userDaoProvider, appDaoProvider));
        // Dagger's no-op injector is passed for the base type, so the base type contributes no
        // injected members.
        securityCheckInjector = SecurityCheckActivityMembersInjector.create(MembersInjectors.<StartActivityBase>noOp(), eventLoggerProvider, appRepositoryProvider);
        cacheFileProvider = ScopedProvider.create(CacheFileFactory.create(builder.module));
        // Scoped enroll backup built on the same cache directory; the enrollment manager and
        // BaseLockActivity both receive it.
        enrollBackupProvider = ScopedProvider.create(EnrollBackupFactory.create(builder.module, cacheFileProvider));
        // Enrollment, authentication, both library adapters and userMediaStore() share this media store.
        // It is built from the same cache directory as the enrollment backup.
        userMediaStoreProvider = FileStoreFactory.create(builder.module, cacheFileProvider);
        // Unscoped, so each get(), for example each ReEnrollUserActivity injection, runs the
        // enrollment manager factory again.
        enrollmentManagerProvider = EnrollmentManagerFactory.create(appRepositoryProvider, enrollBackupProvider, eventLoggerProvider, sharedPreferencesProvider, userMediaStoreProvider);
        settingsProvider = EventBusFactory.create(builder.module);
        reEnrollInjector = ReEnrollUserActivityMembersInjector.create(MembersInjectors.<StartActivityBase>noOp(), enrollmentManagerProvider, settingsProvider);
        // Scoped; StartActivity and the get-ready model share this wizard flow manager.
        wizardFlowManagerProvider = ScopedProvider.create(WizardFlowManagerFactory.create(builder.module));
        startInjector = StartActivityMembersInjector.create(MembersInjectors.<StartActivityBase>noOp(), sharedPreferencesProvider, wizardFlowManagerProvider, settingsProvider, appRepositoryProvider);
        changeAltInjector = ChangeAltActivityMembersInjector.create(MembersInjectors.<StartActivityBase>noOp(), eventLoggerProvider);
        // Root of the fragment chain: the authentication, enroll, manage apps, library, advanced
        // settings, wizard and my-lock injectors all take it as parent, directly or through a
        // delegating wrapper.
        baseFragmentInjector = TabHostFragmentInjector.create(MembersInjectors.<Fragment>noOp(), eventLoggerProvider);
        // This delegates to baseFragmentInjector, so the authentication host gets from it exactly
        // what the tab host fragment injector sets.
        authenticationInjector = MembersInjectors.delegatingTo(baseFragmentInjector);
        longProvider = LongFactory.create(builder.module);
        picassoProvider = ScopedProvider.create(PicassoFactory.create(builder.module));
        lockRecordStoreProvider = ScopedProvider.create(LockRecordStoreFactory.create(builder.module, appRepositoryProvider));
        globalProtectionProvider = GlobalProtectionFactory.create(builder.module, globalProtectionCallbackProvider);
        timeoutProvider = TimeoutFactory.create(builder.module, sharedPreferencesProvider);
        // Combines lock records, the global protection flag, the timeout preference and
        // longProvider. ServiceComponentImpl reaches this same tracker through appUnlockTracker().
        sessionProvider = ScopedProvider.create(AppUnlockTrackerFactory.create(lockRecordStoreProvider, globalProtectionProvider, timeoutProvider, longProvider));
        shortDelayFlagProvider = ScopedProvider.create(ShortDelayFactory.create(builder.module));
        authParamsProvider = ScopedProvider.create(AuthParamsFactory.create(builder.module));
        authenticationFragmentInjector = AuthenticationFragmentMembersInjector.create(authenticationInjector, longProvider, picassoProvider, appRepositoryProvider, sessionProvider, shortDelayFlagProvider, userMediaStoreProvider, authParamsProvider, sharedPreferencesProvider);
        // Same delegation as authenticationInjector, typed for the enrollment host.
        enrollerInjector = MembersInjectors.delegatingTo(baseFragmentInjector);
        enrollFragmentInjector = EnrollFragmentInjector.create(enrollerInjector, userMediaStoreProvider);
        comparatorProvider = ScopedProvider.create(ComparatorFactory.create(builder.module));
        // Scoped, so ManageAppsFragment and appListSource() share one CachedField and its cached
        // sorted list.
        appListProvider = ScopedProvider.create(AppListFactory.create(builder.module, appRepositoryProvider, comparatorProvider));
        manageAppsInjector = ManageAppsInjector.create(baseFragmentInjector, settingsProvider, appListProvider);
        enrollmentLibraryInjector = EnrollmentLibraryInjector.create(baseFragmentInjector, settingsProvider);
        // Scoped controller over the unscoped protection flag and setter; only the navigation
        // drawer injector receives it.
        globalProtectionControllerProvider = ScopedProvider.create(GlobalProtectionControllerFactory.create(globalProtectionProvider, protectionSetterProvider, eventLoggerProvider));
        navigationDrawerInjector = NavigationDrawerFragmentNew_MembersInjector.create(MembersInjectors.<Fragment>noOp(), globalProtectionControllerProvider, settingsProvider, globalProtectionCallbackProvider);
        securityCheckLauncherProvider = ScopedProvider.create(SecurityCheckLauncherFactory.create(builder.module));
        // Pairs the unlock tracker with the security check launcher. ServiceComponentImpl obtains
        // the result through lockedAppChecker().
        lockedAppCheckerProvider = ScopedProvider.create(LockedAppCheckerFactory.create(builder.module, sessionProvider, securityCheckLauncherProvider));
        longDelayFlagProvider = ScopedProvider.create(LongDelayFactory.create(builder.module));
        mediumDelayFlagProvider = ScopedProvider.create(MediumDelayFactory.create(builder.module));
        settingsScreenInjector = BaseLockActivityMembersInjector.create(MembersInjectors.<BaseActivity>noOp(), eventLoggerProvider, lockedAppCheckerProvider, longDelayFlagProvider, mediumDelayFlagProvider, enrollBackupProvider, settingsProvider);
        applicationAdapterInjector = ApplicationAdapterMembersInjector.create(MembersInjectors.<RecyclerView.Adapter<RecyclerView.ViewHolder>>noOp(), appRepositoryProvider, picassoProvider, sharedPreferencesProvider);
        faceLibAdapterInjector = AdapterInjectorFactory.create(MembersInjectors.<RecyclerView.Adapter<RecyclerView.ViewHolder>>noOp(), eventLoggerProvider, userMediaStoreProvider);
        voiceLibAdapterInjector = VoiceLibAdapterInjector.create(MembersInjectors.<RecyclerView.Adapter<VoiceLibAdapter.VoiceLibViewHolder>>noOp(), userMediaStoreProvider);
        // Unscoped, and FaceSettingsProvider.get() rereads shared preferences on every call, so
        // each get() reflects the current visibility, logging and liveness values.
        advancedSettingsProvider = FaceSettingsProvider.create(builder.module, sharedPreferencesProvider);
        // The callback itself is scoped, but its task calls advancedSettingsProvider.get() each
        // time it runs, so it still reads current settings.
        advancedSettingsCallbackProvider = ScopedProvider.create(PendingCallbackProvider.create(builder.module, advancedSettingsProvider));
        contextProvider = ContextProviderFactory.create(builder.module);
        usageStatsCallbackProvider = ScopedProvider.create(UsageStatsCallbackFactory.create(builder.module, contextProvider));
        defaultHomeCallbackProvider = ScopedProvider.create(DefaultHomeCallbackFactory.create(builder.module, contextProvider));
        deviceAdminCallbackProvider = ScopedProvider.create(DeviceAdminCallbackFactory.create(builder.module, contextProvider));
        // Unscoped; built from the unscoped protection setter and the event logger.
        hardResetControllerProvider = ResetControllerFactory.create(protectionSetterProvider, eventLoggerProvider);
        // Arguments are positional, so the three context callbacks must stay in the order usage
        // stats, default home, device admin: the settings screen binds the first two to their
        // switches, and the device admin one is only refreshed. Swapping two swaps their roles.
        appLockPreferenceControllerProvider = AppLockPreferenceControllerFactory.create(advancedSettingsCallbackProvider, timeoutProvider, usageStatsCallbackProvider, defaultHomeCallbackProvider, deviceAdminCallbackProvider, longDelayFlagProvider, hardResetControllerProvider, sharedPreferencesProvider, eventLoggerProvider);
        advancedSettingsInjector = AdvancedSettingsInjector.create(baseFragmentInjector, settingsProvider, appLockPreferenceControllerProvider);
        appSetProvider = AppSetFactory.create(builder.module, appRepositoryProvider);
        deviceAdminInjector = DeviceAdminDialogBuilder_MembersInjector.create(MembersInjectors.<AppLockDialog>noOp(), appSetProvider, appRepositoryProvider, sharedPreferencesProvider);
        wizardFragmentInjector = WizardFragmentInjector.create(baseFragmentInjector, settingsProvider);
        // The model combines the scoped wizard flow manager with the general bus.
        getReadyModelProvider = GetReadyFragmentModelProvider.create(wizardFlowManagerProvider, settingsProvider);
        // Chained onto wizardFragmentInjector, so GetReadyFragment receives whatever that injector
        // sets, plus the model.
        wizardStepInjector = GetReadyFragmentInjector.create(wizardFragmentInjector, getReadyModelProvider);
        myLockInjector = MyLockInjector.create(baseFragmentInjector, appRepositoryProvider);
        // Also chained onto wizardFragmentInjector, adding only the app repository.
        pinPatternInjector = PINPatternFragment_MembersInjector.create(wizardFragmentInjector, appRepositoryProvider);
        integerProvider = AdaptedFaceCountFactory.create(builder.module, sharedPreferencesProvider);
        spinnerAdapterInjector = AppMenuAdapterInjector.create(MembersInjectors.<ArrayAdapter<FragmentProvider>>noOp(), integerProvider, sharedPreferencesProvider);
        // Reached only through securityCheckBus(); nothing else built in this constructor depends
        // on it.
        secondaryNavigatorProvider = ScopedProvider.create(SecurityCheckBusFactory.create(builder.module));
        // Unscoped; each appResetter() call runs the factory with both DAOs, the logger, the cache
        // directory and Picasso.
        appResetterProvider = AppResetterFactory.create(builder.module, userDaoProvider, appDaoProvider, eventLoggerProvider, cacheFileProvider, picassoProvider);
        versionMigratorProvider = VersionMigratorFactory.create(builder.module, sharedPreferencesProvider);
        // The initializer depends on the version migrator, which reads shared preferences.
        // ServiceComponentImpl reaches it via initializer().
        initializerProvider = ScopedProvider.create(InitializerFactory.create(builder.module, versionMigratorProvider));
        // Unscoped; built from the module and the general bus.
        unlockPhraseControllerFactoryProvider = UnlockPhraseFactory.create(builder.module, settingsProvider);
    }

    public static AppComponentBuilder newBuilder() {
        return new AppComponentBuilder();
    }

    @Override
    public final void inject(SecurityCheckActivity target) {
        securityCheckInjector.injectMembers(target);
    }

    @Override
    public final void inject(ReEnrollUserActivity target) {
        reEnrollInjector.injectMembers(target);
    }

    @Override
    public final void inject(StartActivity target) {
        startInjector.injectMembers(target);
    }

    @Override
    public final void inject(ChangeAltActivity target) {
        changeAltInjector.injectMembers(target);
    }

    @Override
    public final void inject(VVApplication application) {
        // The Dagger no-op injector sets nothing, so this call leaves the application unchanged.
        MembersInjectors.<VVApplication>noOp().injectMembers(application);
    }

    @Override
    public final void inject(AuthenticationFragment target) {
        authenticationFragmentInjector.injectMembers(target);
    }

    @Override
    public final void inject(TabHostFragment target) {
        baseFragmentInjector.injectMembers(target);
    }

    @Override
    public final void inject(EnrollFragment target) {
        enrollFragmentInjector.injectMembers(target);
    }

    @Override
    public final void inject(ManageAppsFragment target) {
        manageAppsInjector.injectMembers(target);
    }

    @Override
    public final void inject(EnrollmentLibraryFragment target) {
        enrollmentLibraryInjector.injectMembers(target);
    }

    @Override
    public final void inject(NavigationDrawerFragmentNew target) {
        navigationDrawerInjector.injectMembers(target);
    }

    @Override
    public final void inject(BaseLockActivity target) {
        settingsScreenInjector.injectMembers(target);
    }

    @Override
    public final void inject(ApplicationAdapter target) {
        applicationAdapterInjector.injectMembers(target);
    }

    @Override
    public final void inject(FaceLibAdapter target) {
        faceLibAdapterInjector.injectMembers(target);
    }

    @Override
    public final void inject(VoiceLibAdapter target) {
        voiceLibAdapterInjector.injectMembers(target);
    }

    @Override
    public final void inject(AdvancedSettingsFragment target) {
        advancedSettingsInjector.injectMembers(target);
    }

    @Override
    public final void inject(DeviceAdminDialogBuilder target) {
        deviceAdminInjector.injectMembers(target);
    }

    @Override
    public final void inject(WizardFragment target) {
        wizardFragmentInjector.injectMembers(target);
    }

    @Override
    public final void inject(GetReadyFragment target) {
        wizardStepInjector.injectMembers(target);
    }

    @Override
    public final void inject(MyLockFragment target) {
        myLockInjector.injectMembers(target);
    }

    @Override
    public final void inject(PINPatternFragment target) {
        pinPatternInjector.injectMembers(target);
    }

    @Override
    public final void inject(AppMenuAdapter target) {
        spinnerAdapterInjector.injectMembers(target);
    }

    @Override
    public final SharedPreferences sharedPreferences() {
        return sharedPreferencesProvider.get();
    }

    @Override
    public final Dao<User, String> userDao() {
        return userDaoProvider.get();
    }

    @Override
    public final UserDbMigrator userDbMigrator() {
        // Unscoped provider, so each call runs the migrator factory again.
        return settingsStoreProvider.get();
    }

    @Override
    public final AppRepository appRepository() {
        return appRepositoryProvider.get();
    }

    @Override
    public final AppUnlockTracker appUnlockTracker() {
        // Scoped, so repeated calls, including those ServiceComponentImpl makes, return the same
        // tracker.
        return sessionProvider.get();
    }

    @Override
    public final Bus bus() {
        // bus() and securityCheckBus() both return a Bus but come from
        // different factories, EventBusFactory and SecurityCheckBusFactory.
        return settingsProvider.get();
    }

    @Override
    public final Bus securityCheckBus() {
        return secondaryNavigatorProvider.get();
    }

    @Override
    public final LockedAppChecker lockedAppChecker() {
        // ServiceComponentImpl reads this accessor and also appUnlockTracker(),
        // globalProtectionEnabled(), longDelayFlag(), initializer(), securityCheckBus() and
        // eventLogger(). It throws if any of them returns null.
        return lockedAppCheckerProvider.get();
    }

    @Override
    public final TimedFlag longDelayFlag() {
        // ServiceComponentImpl stores this one in its longDelayFlagProvider.
        return longDelayFlagProvider.get();
    }

    @Override
    public final TimedFlag mediumDelayFlag() {
        return mediumDelayFlagProvider.get();
    }

    @Override
    public final Boolean globalProtectionEnabled() {
        // Unscoped; a null from the factory is returned as is, and ServiceComponentImpl rejects
        // it.
        return globalProtectionProvider.get();
    }

    @Override
    public final EventLogger eventLogger() {
        return eventLoggerProvider.get();
    }

    @Override
    public final ProtectionSetter protectionSetter() {
        // Unscoped; each call runs ProtectionSetterFactory again.
        return protectionSetterProvider.get();
    }

    @Override
    public final AppResetter appResetter() {
        return appResetterProvider.get();
    }

    @Override
    public final Initializer initializer() {
        return initializerProvider.get();
    }

    @Override
    public final UnlockPhraseControllerFactory unlockPhraseControllerFactory() {
        return unlockPhraseControllerFactoryProvider.get();
    }

    @Override
    public final File cacheDirectory() {
        return cacheFileProvider.get();
    }

    @Override
    public final File storageFile() {
        return storageFileProvider.get();
    }

    @Override
    public final int adaptedFaceCount() {
        // Unboxes the Integer from the provider; a null there throws a NullPointerException here.
        return integerProvider.get();
    }

    @Override
    public final CachedField<List<AppEntry>> appListSource() {
        return appListProvider.get();
    }


    @Override
    public final UserMediaStore userMediaStore() {
        // Unscoped; every call runs FileStoreFactory again.
        return userMediaStoreProvider.get();
    }

    /**
     * Has no build method; a caller gets one from newBuilder(), sets module and passes it to the
     * public AppComponentImpl constructor.
     */
    public static final class AppComponentBuilder {
        /**
         * Nearly every factory in the component constructor reads this, so it must be set, and
         * non-null, before that constructor runs.
         */
        public AppModule2 module;

        AppComponentBuilder(byte unused) {
            this();
        }

        private AppComponentBuilder() {
        }

    }
}
