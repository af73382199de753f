/*
 * Each injectMembers call rejects a null instance with NullPointerException, then pulls exactly
 * one value from each of the three providers.
 */
package sensory;

import android.support.v4.app.Fragment;

import com.veldenia.tsapplock.ui.wizard.NavigationDrawerFragmentNew;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.otto.Bus;

/**
 * Fills NavigationDrawerFragmentNew's injected fields after the Fragment injector has set the
 * inherited ones.
 */
public final class NavigationDrawerFragmentNew_MembersInjector implements MembersInjector<NavigationDrawerFragmentNew> {
  private final MembersInjector<Fragment> baseInjector;

  private final Provider<GlobalProtectionController> controllerSupplier;

  private final Provider<Bus> navigatorSupplier;

  private final Provider<Callback<Boolean, Void>> dialogSupplier;

  /**
   * The null checks run only when assertions are enabled at runtime.
   */
  private NavigationDrawerFragmentNew_MembersInjector(MembersInjector<Fragment> baseInjector, Provider<GlobalProtectionController> controllerSupplier, Provider<Bus> navigatorSupplier, Provider<Callback<Boolean, Void>> dialogSupplier) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert controllerSupplier != null;
    this.controllerSupplier = controllerSupplier;
    assert navigatorSupplier != null;
    this.navigatorSupplier = navigatorSupplier;
    assert dialogSupplier != null;
    this.dialogSupplier = dialogSupplier;
  }

  /**
   * The constructor is private, so this factory is the only way to get an instance.
   */
  public static MembersInjector<NavigationDrawerFragmentNew> create(MembersInjector<Fragment> baseInjector, Provider<GlobalProtectionController> controllerSupplier, Provider<Bus> navigatorSupplier, Provider<Callback<Boolean, Void>> dialogSupplier) {  
      return new NavigationDrawerFragmentNew_MembersInjector(baseInjector, controllerSupplier, navigatorSupplier, dialogSupplier);
  }

  @Override
  public void injectMembers(NavigationDrawerFragmentNew instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.globalProtectionController = controllerSupplier.get();
    // Provider names do not match the fields they fill: navigatorSupplier supplies the Bus stored
    // in bus.
    instance.bus = navigatorSupplier.get();
    // dialogSupplier's Callback<Boolean, Void> goes into protectionState.
    instance.protectionState = dialogSupplier.get();
  }

}
