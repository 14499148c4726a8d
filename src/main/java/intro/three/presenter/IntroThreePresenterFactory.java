/*
 * Builds IntroThreePresenterImpl instances for injection. get() delegates to newInstance, which
 * uses the no-argument constructor and then sets the base presenter's analytics and data-manager
 * fields, one value from each provider.
 */
package intro.three.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class IntroThreePresenterFactory implements Provider<IntroThreePresenterImpl> {
    public final Provider<CompositeDisposable> analyticsProvider;
    public final Provider<IxmeVexApi> audioProvider;

    public IntroThreePresenterFactory(Provider<CompositeDisposable> analyticsProvider,
        Provider<IxmeVexApi> audioProvider) {
      this.analyticsProvider = analyticsProvider;
      this.audioProvider = audioProvider;
    }

    @Override
    public IntroThreePresenterImpl get() {
      return newInstance(analyticsProvider, audioProvider);
    }

    public static IntroThreePresenterFactory create(Provider<CompositeDisposable> analyticsProvider,
        Provider<IxmeVexApi> audioProvider) {
      return new IntroThreePresenterFactory(analyticsProvider, audioProvider);
    }

    public static IntroThreePresenterImpl newInstance(Provider<CompositeDisposable> analyticsProvider,
        Provider<IxmeVexApi> audioProvider) {
      // Each newInstance call queries both providers once. Whether separate presenters share the
      // analytics or api object depends on how those providers are scoped.
      IntroThreePresenterImpl instance = new IntroThreePresenterImpl();
      PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
      PresenterInjector.injectDataManager(instance, audioProvider.get());
      return instance;
    }
}
