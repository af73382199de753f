/*
 * Dagger members injector for DeviceAdminDialogBuilder. It runs the AppLockDialog injector on the
 * instance first, for inherited fields, and then fills apps, authLevelManager and prefs from their
 * providers. Each provider's get() is called on every injectMembers call, so each instance
 * receives whatever the provider returns at that moment.
 */
package sensory;

import android.content.SharedPreferences;

import com.veldenia.tsapplock.ui.widget.DeviceAdminDialogBuilder;

import java.util.Set;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class DeviceAdminDialogBuilder_MembersInjector implements MembersInjector<DeviceAdminDialogBuilder> {
  private final MembersInjector<AppLockDialog> baseInjector;

  private final Provider<Set<AppEntry>> keysSupplier;

  private final Provider<AppRepository> settingsSupplier;

  private final Provider<SharedPreferences> prefsSupplier;

  /**
   * The null checks run only when assertions are enabled; otherwise a null provider is stored and
   * fails later, in injectMembers.
   */
  private DeviceAdminDialogBuilder_MembersInjector(MembersInjector<AppLockDialog> baseInjector, Provider<Set<AppEntry>> keysSupplier, Provider<AppRepository> settingsSupplier, Provider<SharedPreferences> prefsSupplier) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert keysSupplier != null;
    this.keysSupplier = keysSupplier;
    assert settingsSupplier != null;
    this.settingsSupplier = settingsSupplier;
    assert prefsSupplier != null;
    this.prefsSupplier = prefsSupplier;
  }

  public static MembersInjector<DeviceAdminDialogBuilder> create(MembersInjector<AppLockDialog> baseInjector, Provider<Set<AppEntry>> keysSupplier, Provider<AppRepository> settingsSupplier, Provider<SharedPreferences> prefsSupplier) {  
      return new DeviceAdminDialogBuilder_MembersInjector(baseInjector, keysSupplier, settingsSupplier, prefsSupplier);
  }

  @Override
  public void injectMembers(DeviceAdminDialogBuilder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, so the subclass fields are assigned after them.
    baseInjector.injectMembers(instance);
    // Provider names differ from the fields they fill: keysSupplier fills apps and
    // settingsSupplier fills authLevelManager.
    instance.apps = keysSupplier.get();
    instance.authLevelManager = settingsSupplier.get();
    instance.prefs = prefsSupplier.get();
  }

}
