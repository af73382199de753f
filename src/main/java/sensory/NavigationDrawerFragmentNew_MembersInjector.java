package sensory;

import com.veldenia.tsapplock.ui.wizard.NavigationDrawerFragmentNew;

/**
 * Fills NavigationDrawerFragmentNew's injected fields after the BaseFragment injector has set the
 * inherited ones.
 */
public final class NavigationDrawerFragmentNew_MembersInjector implements aol<NavigationDrawerFragmentNew> {
  private final aol<BaseFragment> baseInjector;

  private final aos<GlobalProtectionController> controllerSupplier;

  private final aos<Navigator> navigatorSupplier;

  private final aos<Callback<Boolean, Void>> dialogSupplier;

  private NavigationDrawerFragmentNew_MembersInjector(aol<BaseFragment> baseInjector, aos<GlobalProtectionController> controllerSupplier, aos<Navigator> navigatorSupplier, aos<Callback<Boolean, Void>> dialogSupplier) {  
    // These asserts run only with assertions enabled. Otherwise a null supplier fails with
    // NullPointerException when injectMembers runs.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert controllerSupplier != null;
    this.controllerSupplier = controllerSupplier;
    assert navigatorSupplier != null;
    this.navigatorSupplier = navigatorSupplier;
    assert dialogSupplier != null;
    this.dialogSupplier = dialogSupplier;
  }

  public static aol<NavigationDrawerFragmentNew> create(aol<BaseFragment> baseInjector, aos<GlobalProtectionController> controllerSupplier, aos<Navigator> navigatorSupplier, aos<Callback<Boolean, Void>> dialogSupplier) {  
      return new NavigationDrawerFragmentNew_MembersInjector(baseInjector, controllerSupplier, navigatorSupplier, dialogSupplier);
  }

  @Override
  public void injectMembers(NavigationDrawerFragmentNew instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Each supplier is asked once per injected instance, at injection time rather than at
    // creation.
    instance.globalProtectionController = controllerSupplier.a();
    instance.navigator = navigatorSupplier.a();
    instance.dialogCallback = dialogSupplier.a();
  }

}
