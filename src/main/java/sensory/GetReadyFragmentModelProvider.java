package sensory;

import com.veldenia.tsapplock.managers.WizardFlowManager;
import com.veldenia.tsapplock.model.GetReadyFragmentModel;
import javax.inject.Provider;
import dagger.internal.Factory;
import com.squareup.otto.Bus;

/**
 * Builds a new model on every get() call, with a fresh flow manager and navigator taken from their
 * providers.
 */
public final class GetReadyFragmentModelProvider implements Factory<GetReadyFragmentModel> {
	private final Provider<WizardFlowManager> flowManagerProvider;
	private final Provider<Bus> navigatorProvider;

	private GetReadyFragmentModelProvider(Provider<WizardFlowManager> flowManagerProvider, Provider<Bus> navigatorProvider) {
		// Assertions run only when enabled in the VM; otherwise a null provider fails later, in
		// get().
		assert flowManagerProvider != null;
		this.flowManagerProvider = flowManagerProvider;
		assert navigatorProvider != null;
		this.navigatorProvider = navigatorProvider;
	}

	public static Factory<GetReadyFragmentModel> create(Provider<WizardFlowManager> flowManagerProvider, Provider<Bus> navigatorProvider) {
		return new GetReadyFragmentModelProvider(flowManagerProvider, navigatorProvider);
	}

	@Override
	public final GetReadyFragmentModel get() {
		return new GetReadyFragmentModel(flowManagerProvider.get(), navigatorProvider.get());
	}
}
