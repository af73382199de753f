/*
 * Fills a StartActivity's injectable fields for Dagger. The StartActivityBase injector runs first.
 * Then preferences, wizardFlowManager, bus and appRepository each get one value from their
 * provider. Instances come only from create.
 */
package sensory;

import android.content.SharedPreferences;

import com.veldenia.tsapplock.managers.WizardFlowManager;
import com.veldenia.tsapplock.ui.activities.StartActivity;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.otto.Bus;

public final class StartActivityMembersInjector implements MembersInjector {
  /**
   * Handles fields declared on StartActivityBase and its superclasses, which are set before
   * StartActivity's own fields.
   */
  private final MembersInjector<StartActivityBase> parentInjector;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<WizardFlowManager> wizardFlowProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AppRepository> appRepositoryProvider;

  @Override
  public final void injectMembers(Object object) {
    // The cast comes before the null check, so null passes the cast and is then rejected with
    // NullPointerException. An object of another type fails with ClassCastException instead.
    StartActivity instance = (StartActivity) object;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.preferences = preferencesProvider.get();
    instance.wizardFlowManager = wizardFlowProvider.get();
    // Fields are named by what StartActivity stores, not by provider: the Bus goes to
    // bus, the AppRepository to appRepository.
    instance.bus = eventBusProvider.get();
    instance.appRepository = appRepositoryProvider.get();
  }

  private StartActivityMembersInjector(MembersInjector<StartActivityBase> parentInjector, Provider<SharedPreferences> preferencesProvider, Provider<WizardFlowManager> wizardFlowProvider, Provider<Bus> eventBusProvider, Provider<AppRepository> appRepositoryProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // throws NullPointerException when injectMembers first calls it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert wizardFlowProvider != null;
    this.wizardFlowProvider = wizardFlowProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert appRepositoryProvider != null;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  public static MembersInjector<StartActivity> create(MembersInjector<StartActivityBase> parentInjector, Provider<SharedPreferences> preferencesProvider, Provider<WizardFlowManager> wizardFlowProvider, Provider<Bus> eventBusProvider, Provider<AppRepository> appRepositoryProvider) {    
    return new StartActivityMembersInjector(parentInjector, preferencesProvider, wizardFlowProvider, eventBusProvider, appRepositoryProvider);
  }
}
