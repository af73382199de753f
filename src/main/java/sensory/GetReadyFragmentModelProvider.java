package sensory;

import com.veldenia.tsapplock.managers.WizardFlowManager;
import com.veldenia.tsapplock.model.GetReadyFragmentModel;

/**
 * Builds a new model on every a() call, with a fresh flow manager and navigator taken from their
 * providers.
 */
public final class GetReadyFragmentModelProvider implements Factory<GetReadyFragmentModel> {
	private final Provider<WizardFlowManager> flowManagerProvider;
	private final Provider<Navigator> navigatorProvider;

	private GetReadyFragmentModelProvider(Provider<WizardFlowManager> flowManagerProvider, Provider<Navigator> navigatorProvider) {
		// Assertions run only when enabled in the VM; otherwise a null provider fails later, in
		// a().
		assert flowManagerProvider != null;
		this.flowManagerProvider = flowManagerProvider;
		assert navigatorProvider != null;
		this.navigatorProvider = navigatorProvider;
	}

	public static Factory<GetReadyFragmentModel> create(Provider<WizardFlowManager> flowManagerProvider, Provider<Navigator> navigatorProvider) {
		return new GetReadyFragmentModelProvider(flowManagerProvider, navigatorProvider);
	}

	@Override
	public final GetReadyFragmentModel a() {
		return new GetReadyFragmentModel(flowManagerProvider.a(), navigatorProvider.a());
	}
}
