/*
 * Builds IntroScreenPresenterImpl instances for injection. get() delegates to newInstance, which
 * uses the no-argument constructor and then sets the base presenter's analytics and data-manager
 * fields, one value from each provider.
 */
package intro.screen.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class IntroScreenPresenterFactory implements Provider<IntroScreenPresenterImpl> {
    public final Provider<CompositeDisposable> analyticsProvider;
    public final Provider<IxmeVexApi> audioProvider;

    public IntroScreenPresenterFactory(Provider<CompositeDisposable> analyticsProvider,
        Provider<IxmeVexApi> audioProvider) {
      this.analyticsProvider = analyticsProvider;
      this.audioProvider = audioProvider;
    }

    @Override
    public IntroScreenPresenterImpl get() {
      return newInstance(analyticsProvider, audioProvider);
    }

    public static IntroScreenPresenterFactory create(Provider<CompositeDisposable> analyticsProvider,
        Provider<IxmeVexApi> audioProvider) {
      return new IntroScreenPresenterFactory(analyticsProvider, audioProvider);
    }

    public static IntroScreenPresenterImpl newInstance(Provider<CompositeDisposable> analyticsProvider,
        Provider<IxmeVexApi> audioProvider) {
      // Each newInstance call queries both providers once. Whether separate presenters share the
      // analytics or api object depends on how those providers are scoped.
      IntroScreenPresenterImpl instance = new IntroScreenPresenterImpl();
      PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
      PresenterInjector.injectDataManager(instance, audioProvider.get());
      return instance;
    }
}
