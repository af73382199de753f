/*
 * Declares the application-level dependency graph in the Dagger component style. Each inject
 * method fills the fields of one kind of activity, fragment, adapter or dialog builder. Each
 * no-argument method hands out one shared object: preferences, the user DAO, the app repository,
 * the two event buses, timed flags, storage files and more. AppComponentImpl implements it, and
 * ServiceComponentImpl reads a subset of these accessors to wire the task-watching service from
 * the same objects.
 */
package sensory;

import android.content.SharedPreferences;

import com.j256.ormlite.dao.Dao;
import com.veldenia.tsapplock.VVApplication;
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

import java.io.File;
import java.util.List;
import com.squareup.otto.Bus;
import com.byoutline.cachedfield.CachedField;

/**
 * Overloads are chosen by the argument's static type, so an object passed as one of these
 * parameter types gets only the members that type's injector sets.
 */
public interface AppComponent {
    void inject(SecurityCheckActivity target);

    void inject(ReEnrollUserActivity target);

    void inject(StartActivity target);

    void inject(ChangeAltActivity target);

    void inject(VVApplication app);

    void inject(AuthenticationFragment fragment);

    void inject(TabHostFragment target);

    void inject(EnrollFragment fragment);

    void inject(ManageAppsFragment fragment);

    void inject(EnrollmentLibraryFragment fragment);

    void inject(NavigationDrawerFragmentNew target);

    void inject(BaseLockActivity target);

    void inject(ApplicationAdapter target);

    void inject(FaceLibAdapter target);

    void inject(VoiceLibAdapter target);

    void inject(AdvancedSettingsFragment target);

    void inject(DeviceAdminDialogBuilder deviceAdminDialogBuilder);

    void inject(WizardFragment target);

    void inject(GetReadyFragment target);

    void inject(MyLockFragment target);

    void inject(PINPatternFragment pinPatternFragment);

    void inject(AppMenuAdapter adapter);

    SharedPreferences sharedPreferences();

    Dao<User, String> userDao();

    UserDbMigrator userDbMigrator();

    AppRepository appRepository();

    AppUnlockTracker appUnlockTracker();

    Bus bus();

    /**
     * A Bus separate from bus(); ServiceComponentImpl passes this one, not the general bus, to its
     * protection watcher.
     */
    Bus securityCheckBus();

    LockedAppChecker lockedAppChecker();

    /**
     * Both flags suspend the security check for a while after they are started: 20 seconds for
     * longDelayFlag(), 5 seconds for mediumDelayFlag().
     */
    TimedFlag longDelayFlag();

    TimedFlag mediumDelayFlag();

    /**
     * Boxed, so it can be null; ServiceComponentImpl throws a NullPointerException when it is.
     */
    Boolean globalProtectionEnabled();

    EventLogger eventLogger();

    ProtectionSetter protectionSetter();

    AppResetter appResetter();

    Initializer initializer();

    UnlockPhraseControllerFactory unlockPhraseControllerFactory();

    File cacheDirectory();

    File storageFile();

    /**
     * Primitive int, so the implementation unboxes an Integer provider, and a null value there
     * would throw a NullPointerException.
     */
    int adaptedFaceCount();

    /**
     * A cached list of app entries built from the app repository and a comparator; the
     * implementation scopes it, so every caller shares one cache.
     */
    CachedField<List<AppEntry>> appListSource();

    UserMediaStore userMediaStore();
}
