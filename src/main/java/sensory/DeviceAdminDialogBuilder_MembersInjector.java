package sensory;

import android.content.SharedPreferences;

import com.veldenia.tsapplock.ui.widget.DeviceAdminDialogBuilder;

import java.util.Set;

/**
 * Fills DeviceAdminDialogBuilder's injected fields. The AppLockDialog injector runs first, so
 * inherited fields are set before this class's own.
 */
public final class DeviceAdminDialogBuilder_MembersInjector implements aol<DeviceAdminDialogBuilder> {
  private final aol<AppLockDialog> baseInjector;

  private final aos<Set<AppEntry>> keysSupplier;

  private final aos<AppRepository> settingsSupplier;

  private final aos<SharedPreferences> prefsSupplier;

  private DeviceAdminDialogBuilder_MembersInjector(aol<AppLockDialog> baseInjector, aos<Set<AppEntry>> keysSupplier, aos<AppRepository> settingsSupplier, aos<SharedPreferences> prefsSupplier) {  
    // These asserts run only with assertions enabled. Otherwise a null supplier shows up as a
    // NullPointerException in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert keysSupplier != null;
    this.keysSupplier = keysSupplier;
    assert settingsSupplier != null;
    this.settingsSupplier = settingsSupplier;
    assert prefsSupplier != null;
    this.prefsSupplier = prefsSupplier;
  }

  public static aol<DeviceAdminDialogBuilder> create(aol<AppLockDialog> baseInjector, aos<Set<AppEntry>> keysSupplier, aos<AppRepository> settingsSupplier, aos<SharedPreferences> prefsSupplier) {  
      return new DeviceAdminDialogBuilder_MembersInjector(baseInjector, keysSupplier, settingsSupplier, prefsSupplier);
  }

  @Override
  public void injectMembers(DeviceAdminDialogBuilder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Suppliers are queried at each injection, not when the injector is created.
    instance.apps = keysSupplier.a();
    instance.authLevelManager = settingsSupplier.a();
    instance.prefs = prefsSupplier.a();
  }

}
