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

import dagger.internal.MembersInjectors;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Implements every inject and accessor method of AppComponent by wiring the whole object graph
 * once, in the constructor. Each injectX call only forwards to an injector built there, so giving
 * a screen a new dependency means adding an argument to its injector's create call.
 */
@SuppressWarnings("unchecked")
public final class AppComponentImpl implements AppComponent {
    /**
     * Fields are assigned only in the private constructor and never reassigned, so every accessor
     * reads the graph exactly as it was built.
     */
    private aos<SharedPreferences> sharedPreferencesProvider;
    private aos<Dao<User, String>> userDaoProvider;
    private aos<UserDbMigrator> settingsStoreProvider;
    private aos<AppRepository> appRepositoryProvider;

    private aos<AppUnlockTracker> sessionProvider;

    private aos<Boolean> globalProtectionProvider;
    private aos<ProtectionSetter> protectionSetterProvider;
    private aos<Navigator> settingsProvider;
    private aos<Callback<Boolean, Void>> booleanCallbackProvider;
    private aos<EventLogger> eventLoggerProvider;

    private aos<File> cacheFileProvider;
    private aos<EnrollBackup> enrollBackupProvider;
    private aos<LockedAppChecker> lockedAppCheckerProvider;
    private aos<TimedFlag> shortDelayFlagProvider;
    private aos<TimedFlag> longDelayFlagProvider;
    private aos<TimedFlag> mediumDelayFlagProvider;

    private aos<Integer> integerProvider;
    private aos<Set<AppEntry>> appSetProvider;
    private aos<sf<List<AppEntry>>> appListProvider;
    private aos<Dao<AppEntry, String>> appDaoProvider;
    private aos<File> storageFileProvider;
    private aos<VersionMigrator> versionMigratorProvider;
    private aos<Initializer> initializerProvider;
    private aos<DatabaseHelper> databaseHelperProvider;
    private aos<Comparator<AppEntry>> comparatorProvider;
    private aos<EnrollmentManager> enrollmentManagerProvider;
    private aos<GlobalProtectionController> globalProtectionControllerProvider;
    private aos<Long> timeoutProvider;
    private aos<SecurityCheckLauncher> securityCheckLauncherProvider;
    private aos<Picasso> picassoProvider;
    private aos<LockRecordStore> lockRecordStoreProvider;
    private aos<AppResetter> appResetterProvider;
    private aos<Long> longProvider;
    private aos<UnlockPhraseControllerFactory> unlockPhraseControllerFactoryProvider;
    private aos<UserMediaStore> userMediaStoreProvider;
    private aos<AdvancedSettings> advancedSettingsProvider;
    private aos<AppLockPreferenceController> appLockPreferenceControllerProvider;
    private aos<Context> contextProvider;
    private aos<Callback<Boolean, Void>> booleanCallbackProvider2;
    private aos<Callback<Boolean, Void>> booleanCallbackProvider3;
    private aos<Callback<Boolean, Void>> booleanCallbackProvider4;
    private aos<HardResetController> hardResetControllerProvider;
    private aos<Callback<AdvancedSettings, Void>> advancedSettingsCallbackProvider;
    private aos<AuthParams> authParamsProvider;
    private aos<GetReadyFragmentModel> getReadyModelProvider;
    private aos<WizardFlowManager> wizardFlowManagerProvider;
    private aos<Navigator> secondaryNavigatorProvider;
    private aol<SecurityCheckActivity> securityCheckInjector;
    private aol<ReEnrollUserActivity> reEnrollInjector;
    private aol<StartActivity> startInjector;
    private aol<ChangeAltActivity> changeAltInjector;
    private aol<BaseRecognitionHost<MultiAuthenticator, AuthenticationListener, AuthenticationSession, AuthParams>> authenticationInjector;
    private aol<AuthenticationFragment> authenticationFragmentInjector;
    private aol<TabHostFragment> baseFragmentInjector;
    private aol<BaseRecognitionHost<MultiEnroller, EnrollmentListener, EnrollmentSession, EnrollParams>> enrollerInjector;
    private aol<EnrollFragment> enrollFragmentInjector;
    private aol<ManageAppsFragment> manageAppsInjector;
    private aol<EnrollmentLibraryFragment> enrollmentLibraryInjector;
    private aol<NavigationDrawerFragmentNew> navigationDrawerInjector;
    private aol<BaseLockActivity> settingsScreenInjector;
    private aol<ApplicationAdapter> applicationAdapterInjector;
    private aol<FaceLibAdapter> faceLibAdapterInjector;
    private aol<VoiceLibAdapter> voiceLibAdapterInjector;
    private aol<AdvancedSettingsFragment> advancedSettingsInjector;
    private aol<DeviceAdminDialogBuilder> deviceAdminInjector;
    private aol<WizardFragment> wizardFragmentInjector;
    private aol<GetReadyFragment> wizardStepInjector;
    private aol<MyLockFragment> myLockInjector;
    private aol<PINPatternFragment> pinPatternInjector;
    private aol<AppMenuAdapter> spinnerAdapterInjector;

    // The byte argument only tells this constructor apart from the private one.
    public AppComponentImpl(AppComponentBuilder builder, byte unused) {
        this(builder);
    }

    private AppComponentImpl(AppComponentBuilder builder) {
        // The assert runs only when assertions are enabled. Otherwise a null builder fails at the
        // first builder.module read with a NullPointerException. Many factories read
        // builder.module without a check, so it must be set before construction.
        assert builder != null;
        // Order matters throughout. Each factory receives fields assigned above it, and a field
        // passed before its own assignment is handed over as null. Move a line only together with
        // everything it feeds.
        eventLoggerProvider = Providers.provider(ProviderFactory.create(builder.module));
        sharedPreferencesProvider = Providers.provider(SharedPreferencesFactory.create(builder.module));
        // This callback is shared by the protection setter, the global protection flag and the
        // navigation drawer injector, which all read the same preferences.
        booleanCallbackProvider = Providers.provider(BooleanCallbackFactory.create(builder.module, sharedPreferencesProvider));
        // Unlike most neighbours, this is not passed through Providers.provider. That choice is
        // made per binding and applies to every consumer given this field: the repository, the
        // protection controller and the reset controller.
        protectionSetterProvider = ProtectionSetterFactory.create(builder.module, sharedPreferencesProvider, booleanCallbackProvider);
        storageFileProvider = Providers.provider(StorageFileFactory.create(builder.module));
        settingsStoreProvider = PreferencesStoreFactory.create(builder.module, storageFileProvider);
        // Both DAOs below come from this one helper, so users and apps share one database.
        databaseHelperProvider = Providers.provider(DatabaseHelperFactory.create(builder.module));
        userDaoProvider = Providers.provider(UserDaoFactory.create(builder.module, databaseHelperProvider));
        appDaoProvider = Providers.provider(AppDaoFactory.create(builder.module, databaseHelperProvider));
        // Most of the graph depends on this repository. The security check, start screen, lock
        // records, adapters, dialogs and fragments all take this same field.
        appRepositoryProvider = Providers.provider(AppRepositoryFactory.create(builder.module, protectionSetterProvider, settingsStoreProvider, userDaoProvider, appDaoProvider));
        // Dagger's no-op injector is passed for the base type, so the base type contributes no
        // injected members. The double cast through the raw type changes only the static type.
        securityCheckInjector = SecurityCheckActivityMembersInjector.create((aol<BaseActivity>) (aol) MembersInjectors.NoOpMembersInjector.INSTANCE, eventLoggerProvider, appRepositoryProvider);
        cacheFileProvider = Providers.provider(CacheFileFactory.create(builder.module));
        enrollBackupProvider = Providers.provider(EnrollBackupFactory.create(builder.module, cacheFileProvider));
        // Enrollment, authentication, both library adapters and pinStore() share this media store.
        // It is built from the same cache directory as the enrollment backup.
        userMediaStoreProvider = FileStoreFactory.create(builder.module, cacheFileProvider);
        enrollmentManagerProvider = EnrollmentManagerFactory.create(appRepositoryProvider, enrollBackupProvider, eventLoggerProvider, sharedPreferencesProvider, userMediaStoreProvider);
        settingsProvider = NotificationFactory.create(builder.module);
        reEnrollInjector = ReEnrollUserActivityMembersInjector.create((aol<BaseActivity>) (aol) MembersInjectors.NoOpMembersInjector.INSTANCE, enrollmentManagerProvider, settingsProvider);
        wizardFlowManagerProvider = Providers.provider(WizardFlowManagerFactory.create(builder.module));
        startInjector = StartActivityMembersInjector.create((aol<BaseActivity>) (aol) MembersInjectors.NoOpMembersInjector.INSTANCE, sharedPreferencesProvider, wizardFlowManagerProvider, settingsProvider, appRepositoryProvider);
        changeAltInjector = ChangeAltActivityMembersInjector.create((aol<BaseActivity>) (aol) MembersInjectors.NoOpMembersInjector.INSTANCE, eventLoggerProvider);
        baseFragmentInjector = TabHostFragmentInjector.create((aol<Fragment>) (aol) MembersInjectors.NoOpMembersInjector.INSTANCE, eventLoggerProvider);
        // This is the same injector object as baseFragmentInjector, reused through a raw cast.
        // Nothing is checked at runtime, so the authentication host gets from it exactly what the
        // tab host fragment injector sets.
        authenticationInjector = (aol) baseFragmentInjector;
        longProvider = LongFactory.create(builder.module);
        picassoProvider = Providers.provider(PicassoFactory.create(builder.module));
        lockRecordStoreProvider = Providers.provider(LockRecordStoreFactory.create(builder.module, appRepositoryProvider));
        globalProtectionProvider = GlobalProtectionFactory.create(builder.module, booleanCallbackProvider);
        timeoutProvider = TimeoutFactory.create(builder.module, sharedPreferencesProvider);
        // Combines lock records, the global protection flag, the timeout preference and
        // longProvider. ServiceComponentImpl reaches this same tracker through sessionStore().
        sessionProvider = Providers.provider(AppUnlockTrackerFactory.create(lockRecordStoreProvider, globalProtectionProvider, timeoutProvider, longProvider));
        shortDelayFlagProvider = Providers.provider(ShortDelayFactory.create(builder.module));
        authParamsProvider = Providers.provider(AuthParamsFactory.create(builder.module));
        authenticationFragmentInjector = AuthenticationFragmentMembersInjector.create(authenticationInjector, longProvider, picassoProvider, appRepositoryProvider, sessionProvider, shortDelayFlagProvider, userMediaStoreProvider, authParamsProvider, sharedPreferencesProvider);
        // Reuses baseFragmentInjector the same way as the authentication host, with the enroller
        // type parameters instead.
        enrollerInjector = (aol) baseFragmentInjector;
        enrollFragmentInjector = EnrollFragmentInjector.create(enrollerInjector, userMediaStoreProvider);
        comparatorProvider = Providers.provider(ComparatorFactory.create(builder.module));
        appListProvider = Providers.provider(AppListFactory.create(builder.module, appRepositoryProvider, comparatorProvider));
        manageAppsInjector = ManageAppsInjector.create(baseFragmentInjector, settingsProvider, appListProvider);
        enrollmentLibraryInjector = EnrollmentLibraryInjector.create(baseFragmentInjector, settingsProvider);
        globalProtectionControllerProvider = Providers.provider(GlobalProtectionControllerFactory.create(globalProtectionProvider, protectionSetterProvider, eventLoggerProvider));
        // The drawer receives the same callback field as the protection setter.
        navigationDrawerInjector = NavigationDrawerFragmentNew_MembersInjector.create((aol<BaseDrawerFragment>) (aol) MembersInjectors.NoOpMembersInjector.INSTANCE, globalProtectionControllerProvider, settingsProvider, booleanCallbackProvider);
        securityCheckLauncherProvider = Providers.provider(DefaultSettingsFactory.create(builder.module));
        // Pairs the unlock tracker with the security check launcher. ServiceComponentImpl obtains
        // the result through recognitionSession().
        lockedAppCheckerProvider = Providers.provider(PairFactory.create(builder.module, sessionProvider, securityCheckLauncherProvider));
        longDelayFlagProvider = Providers.provider(LongDelayFactory.create(builder.module));
        mediumDelayFlagProvider = Providers.provider(MediumDelayFactory.create(builder.module));
        settingsScreenInjector = BaseLockActivityMembersInjector.create((aol<CommonActivity>) (aol) MembersInjectors.NoOpMembersInjector.INSTANCE, eventLoggerProvider, lockedAppCheckerProvider, longDelayFlagProvider, mediumDelayFlagProvider, enrollBackupProvider, settingsProvider);
        applicationAdapterInjector = ApplicationAdapterMembersInjector.create((aol<RecyclerView.Adapter<ApplicationAdapter.AppViewHolder>>) (aol) MembersInjectors.NoOpMembersInjector.INSTANCE, appRepositoryProvider, picassoProvider, sharedPreferencesProvider);
        faceLibAdapterInjector = AdapterInjectorFactory.create((aol<RecyclerView.Adapter<FaceLibAdapter.FaceLibViewHolder>>) (aol) MembersInjectors.NoOpMembersInjector.INSTANCE, eventLoggerProvider, userMediaStoreProvider);
        voiceLibAdapterInjector = VoiceLibAdapterInjector.create((aol<RecyclerView.Adapter<VoiceLibAdapter.VoiceLibViewHolder>>) (aol) MembersInjectors.NoOpMembersInjector.INSTANCE, userMediaStoreProvider);
        advancedSettingsProvider = FaceSettingsProvider.create(builder.module, sharedPreferencesProvider);
        // Wraps the advanced settings factory in a callback. See PendingCallbackProvider for when
        // the settings are actually read.
        advancedSettingsCallbackProvider = Providers.provider(PendingCallbackProvider.create(builder.module, advancedSettingsProvider));
        contextProvider = ContextProviderFactory.create(builder.module);
        // Three boolean callbacks, each built by a different factory from the same context
        // provider.
        booleanCallbackProvider2 = Providers.provider(ContextFlagFactory.create(builder.module, contextProvider));
        booleanCallbackProvider3 = Providers.provider(BooleanCallbackFactory2.create(builder.module, contextProvider));
        booleanCallbackProvider4 = Providers.provider(BooleanCallbackFactory3.create(builder.module, contextProvider));
        hardResetControllerProvider = ResetControllerFactory.create(protectionSetterProvider, eventLoggerProvider);
        // Arguments are positional, so the three context callbacks must stay in the order 2, 3, 4.
        // Swapping two of them swaps their roles.
        appLockPreferenceControllerProvider = AppLockPreferenceControllerFactory.create(advancedSettingsCallbackProvider, timeoutProvider, booleanCallbackProvider2, booleanCallbackProvider3, booleanCallbackProvider4, longDelayFlagProvider, hardResetControllerProvider, sharedPreferencesProvider, eventLoggerProvider);
        advancedSettingsInjector = AdvancedSettingsInjector.create(baseFragmentInjector, settingsProvider, appLockPreferenceControllerProvider);
        appSetProvider = AppSetFactory.create(builder.module, appRepositoryProvider);
        deviceAdminInjector = DeviceAdminDialogBuilder_MembersInjector.create((aol<BaseDialogBuilder>) (aol) MembersInjectors.NoOpMembersInjector.INSTANCE, appSetProvider, appRepositoryProvider, sharedPreferencesProvider);
        wizardFragmentInjector = WizardFragmentInjector.create(baseFragmentInjector, settingsProvider);
        getReadyModelProvider = GetReadyFragmentModelProvider.create(wizardFlowManagerProvider, settingsProvider);
        // The get-ready step builds on the wizard fragment injector rather than the tab host one,
        // so it inherits the wizard's members. The PIN/pattern injector below does the same.
        wizardStepInjector = GetReadyFragmentInjector.create(wizardFragmentInjector, getReadyModelProvider);
        myLockInjector = MyLockInjector.create(baseFragmentInjector, appRepositoryProvider);
        pinPatternInjector = PINPatternFragment_MembersInjector.create(wizardFragmentInjector, appRepositoryProvider);
        integerProvider = ThresholdFactory.create(builder.module, sharedPreferencesProvider);
        spinnerAdapterInjector = AppMenuAdapterInjector.create((aol<ArrayAdapter<MenuEntry>>) (aol) MembersInjectors.NoOpMembersInjector.INSTANCE, integerProvider, sharedPreferencesProvider);
        // Reached only through secondarySettings(); nothing else built in this constructor depends
        // on it.
        secondaryNavigatorProvider = Providers.provider(SecurityCheckNotificationFactory.create(builder.module));
        appResetterProvider = AppResetterFactory.create(builder.module, userDaoProvider, appDaoProvider, eventLoggerProvider, cacheFileProvider, picassoProvider);
        versionMigratorProvider = VersionMigratorFactory.create(builder.module, sharedPreferencesProvider);
        // The initializer depends on the version migrator, which reads shared preferences.
        // ServiceComponentImpl reaches it via wakeLockManager().
        initializerProvider = Providers.provider(StorageWrapperFactory.create(builder.module, versionMigratorProvider));
        unlockPhraseControllerFactoryProvider = UnlockPhraseFactory.create(builder.module, settingsProvider);
    }

    /**
     * The returned builder's module must be assigned before it is passed to the public
     * constructor.
     */
    public static AppComponentBuilder newBuilder() {
        return new AppComponentBuilder();
    }

    @Override
    public final void injectSecurityCheckActivity(SecurityCheckActivity target) {
        securityCheckInjector.injectMembers(target);
    }

    @Override
    public final void injectReEnrollUserActivity(ReEnrollUserActivity target) {
        reEnrollInjector.injectMembers(target);
    }

    @Override
    public final void injectStartActivity(StartActivity target) {
        startInjector.injectMembers(target);
    }

    @Override
    public final void injectChangeAltActivity(ChangeAltActivity target) {
        changeAltInjector.injectMembers(target);
    }

    @Override
    public final void injectApplication(VVApplication application) {
        // Dagger's no-op injector sets nothing on the application.
        MembersInjectors.NoOpMembersInjector.INSTANCE.injectMembers(application);
    }

    @Override
    public final void injectAuthenticationFragment(AuthenticationFragment target) {
        authenticationFragmentInjector.injectMembers(target);
    }

    @Override
    public final void injectBaseFragment(TabHostFragment target) {
        baseFragmentInjector.injectMembers(target);
    }

    @Override
    public final void injectEnrollFragment(EnrollFragment target) {
        enrollFragmentInjector.injectMembers(target);
    }

    @Override
    public final void injectManageAppsFragment(ManageAppsFragment target) {
        manageAppsInjector.injectMembers(target);
    }

    @Override
    public final void injectEnrollmentLibraryFragment(EnrollmentLibraryFragment target) {
        enrollmentLibraryInjector.injectMembers(target);
    }

    @Override
    public final void injectNavigationDrawerFragment(NavigationDrawerFragmentNew target) {
        navigationDrawerInjector.injectMembers(target);
    }

    @Override
    public final void injectSettingsScreen(BaseLockActivity target) {
        settingsScreenInjector.injectMembers(target);
    }

    @Override
    public final void injectApplicationAdapter(ApplicationAdapter target) {
        applicationAdapterInjector.injectMembers(target);
    }

    @Override
    public final void injectFaceLibAdapter(FaceLibAdapter target) {
        faceLibAdapterInjector.injectMembers(target);
    }

    @Override
    public final void injectVoiceLibAdapter(VoiceLibAdapter target) {
        voiceLibAdapterInjector.injectMembers(target);
    }

    @Override
    public final void injectAdvancedSettingsFragment(AdvancedSettingsFragment target) {
        advancedSettingsInjector.injectMembers(target);
    }

    @Override
    public final void injectDeviceAdminDialogBuilder(DeviceAdminDialogBuilder target) {
        deviceAdminInjector.injectMembers(target);
    }

    @Override
    public final void injectWizardFragment(WizardFragment target) {
        wizardFragmentInjector.injectMembers(target);
    }

    @Override
    public final void injectWizardStep(GetReadyFragment target) {
        wizardStepInjector.injectMembers(target);
    }

    @Override
    public final void injectMyLockFragment(MyLockFragment target) {
        myLockInjector.injectMembers(target);
    }

    @Override
    public final void injectPINPatternFragment(PINPatternFragment target) {
        pinPatternInjector.injectMembers(target);
    }

    @Override
    public final void injectSpinnerAdapter(AppMenuAdapter target) {
        spinnerAdapterInjector.injectMembers(target);
    }

    @Override
    public final SharedPreferences sharedPreferences() {
        // Each accessor asks its field again on every call. Whether two calls yield the same
        // object depends on how that field was built in the constructor.
        return sharedPreferencesProvider.a();
    }

    @Override
    public final Dao<User, String> userDao() {
        return userDaoProvider.a();
    }

    @Override
    public final UserDbMigrator settingsStore() {
        return settingsStoreProvider.a();
    }

    @Override
    public final AppRepository appRepository() {
        return appRepositoryProvider.a();
    }

    @Override
    public final AppUnlockTracker sessionStore() {
        return sessionProvider.a();
    }

    @Override
    public final Navigator primarySettings() {
        // primarySettings() and secondarySettings() both return a Navigator but come from
        // different factories, NotificationFactory and SecurityCheckNotificationFactory.
        return settingsProvider.a();
    }

    @Override
    public final Navigator secondarySettings() {
        return secondaryNavigatorProvider.a();
    }

    @Override
    public final LockedAppChecker recognitionSession() {
        // ServiceComponentImpl reads this accessor and also sessionStore(),
        // globalProtectionEnabled(), voiceTemplates(), wakeLockManager(), secondarySettings() and
        // lockState(). It throws if any of them returns null.
        return lockedAppCheckerProvider.a();
    }

    @Override
    public final TimedFlag voiceTemplates() {
        // Returns the long-delay flag whatever the method name says. ServiceComponentImpl stores
        // this one in its faceTemplatesProvider.
        return longDelayFlagProvider.a();
    }

    @Override
    public final TimedFlag faceTemplates() {
        // Returns the medium-delay flag, the same field handed to the settings screen injector.
        return mediumDelayFlagProvider.a();
    }

    @Override
    public final Boolean globalProtectionEnabled() {
        return globalProtectionProvider.a();
    }

    @Override
    public final EventLogger lockState() {
        return eventLoggerProvider.a();
    }

    @Override
    public final ProtectionSetter dataSource() {
        return protectionSetterProvider.a();
    }

    @Override
    public final AppResetter alertPolicy() {
        return appResetterProvider.a();
    }

    @Override
    public final Initializer wakeLockManager() {
        return initializerProvider.a();
    }

    @Override
    public final UnlockPhraseControllerFactory screenEvents() {
        return unlockPhraseControllerFactoryProvider.a();
    }

    @Override
    public final File cacheDirectory() {
        return cacheFileProvider.a();
    }

    @Override
    public final File storageFile() {
        return storageFileProvider.a();
    }

    @Override
    public final int thresholdValue() {
        // The threshold value is unboxed here, so a null from the factory throws a
        // NullPointerException.
        return integerProvider.a();
    }

    @Override
    public final sf<List<AppEntry>> appListSource() {
        return appListProvider.a();
    }


    @Override
    public final UserMediaStore pinStore() {
        return userMediaStoreProvider.a();
    }

    /**
     * module is the only input, and it is public and unchecked, so assign it before constructing
     * the component.
     */
    public static final class AppComponentBuilder {
        public AppModule2 module;

        /**
         * As with the component, the byte argument only separates the overloads.
         */
        AppComponentBuilder(byte unused) {
            this();
        }

        private AppComponentBuilder() {
        }

    }
}
