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

/**
 * Contract implemented by AppComponentImpl. The inject methods fill the members of screens,
 * adapters and dialogs. The accessors expose shared objects to other components, and
 * ServiceComponentImpl treats a null from any accessor it uses as an error.
 */
public interface AppComponent {
    void injectSecurityCheckActivity(SecurityCheckActivity target);

    void injectReEnrollUserActivity(ReEnrollUserActivity target);

    void injectStartActivity(StartActivity target);

    void injectChangeAltActivity(ChangeAltActivity target);

    void injectApplication(VVApplication app);

    void injectAuthenticationFragment(AuthenticationFragment fragment);

    void injectBaseFragment(TabHostFragment target);

    void injectEnrollFragment(EnrollFragment fragment);

    void injectManageAppsFragment(ManageAppsFragment fragment);

    void injectEnrollmentLibraryFragment(EnrollmentLibraryFragment fragment);

    void injectNavigationDrawerFragment(NavigationDrawerFragmentNew target);

    void injectSettingsScreen(BaseLockActivity target);

    void injectApplicationAdapter(ApplicationAdapter target);

    void injectFaceLibAdapter(FaceLibAdapter target);

    void injectVoiceLibAdapter(VoiceLibAdapter target);

    void injectAdvancedSettingsFragment(AdvancedSettingsFragment target);

    void injectDeviceAdminDialogBuilder(DeviceAdminDialogBuilder deviceAdminDialogBuilder);

    void injectWizardFragment(WizardFragment target);

    void injectWizardStep(GetReadyFragment target);

    void injectMyLockFragment(MyLockFragment target);

    void injectPINPatternFragment(PINPatternFragment pinPatternFragment);

    void injectSpinnerAdapter(AppMenuAdapter adapter);

    SharedPreferences sharedPreferences();

    Dao<User, String> userDao();

    UserDbMigrator settingsStore();

    AppRepository appRepository();

    AppUnlockTracker sessionStore();

    Navigator primarySettings();

    Navigator secondarySettings();

    /**
     * Whatever the name says, this returns a LockedAppChecker.
     */
    LockedAppChecker recognitionSession();

    /**
     * Both template methods return TimedFlag. In AppComponentImpl, voiceTemplates() is the
     * long-delay flag and faceTemplates() is the medium-delay flag.
     */
    TimedFlag voiceTemplates();

    TimedFlag faceTemplates();

    Boolean globalProtectionEnabled();

    EventLogger lockState();

    ProtectionSetter dataSource();

    AppResetter alertPolicy();

    Initializer wakeLockManager();

    UnlockPhraseControllerFactory screenEvents();

    File cacheDirectory();

    File storageFile();

    /**
     * The return type is primitive, so a null threshold inside an implementation throws instead of
     * being returned.
     */
    int thresholdValue();

    sf<List<AppEntry>> appListSource();

    UserMediaStore pinStore();
}
