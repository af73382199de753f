/*
 * Dagger members injector for PINPatternFragment: the WizardFragment injector fills the inherited
 * fields first, then appRepository is set from its provider on each call.
 */
package sensory;

import com.veldenia.tsapplock.ui.fragments.WizardFragment;
import com.veldenia.tsapplock.ui.wizard.PINPatternFragment;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class PINPatternFragment_MembersInjector implements MembersInjector<PINPatternFragment> {
  private final MembersInjector<WizardFragment> baseInjector;

  private final Provider<AppRepository> appRepositorySupplier;

  /**
   * The null checks run only when assertions are enabled, so a null provider otherwise fails
   * later, in injectMembers.
   */
  private PINPatternFragment_MembersInjector(MembersInjector<WizardFragment> baseInjector, Provider<AppRepository> appRepositorySupplier) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert appRepositorySupplier != null;
    this.appRepositorySupplier = appRepositorySupplier;
  }

  public static MembersInjector<PINPatternFragment> create(MembersInjector<WizardFragment> baseInjector, Provider<AppRepository> appRepositorySupplier) {  
      return new PINPatternFragment_MembersInjector(baseInjector, appRepositorySupplier);
  }

  @Override
  public void injectMembers(PINPatternFragment instance) {  
    // A null fragment is rejected with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection comes first, so the subclass field is set after the inherited ones.
    baseInjector.injectMembers(instance);
    // appRepositorySupplier supplies an AppRepository, which is stored in appRepository.
    instance.appRepository = appRepositorySupplier.get();
  }

}
