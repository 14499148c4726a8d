/*
 * Builds IntroOnePresenterImpl instances for injection. get() delegates to newInstance, which uses
 * the no-argument constructor and then sets the base presenter's analytics and data-manager fields
 * from the two providers.
 */
package intro.one.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class IntroOnePresenterFactory implements Provider<IntroOnePresenterImpl> {
    public final Provider<CompositeDisposable> analyticsProvider;
    public final Provider<IxmeVexApi> audioProvider;

    public IntroOnePresenterFactory(Provider<CompositeDisposable> analyticsProvider, Provider<IxmeVexApi> audioProvider) {
      this.analyticsProvider = analyticsProvider;
      this.audioProvider = audioProvider;
    }

    @Override
    public IntroOnePresenterImpl get() {
      return newInstance(analyticsProvider, audioProvider);
    }

    public static IntroOnePresenterFactory create(
        Provider<CompositeDisposable> analyticsProvider, Provider<IxmeVexApi> audioProvider) {
      return new IntroOnePresenterFactory(analyticsProvider, audioProvider);
    }

    public static IntroOnePresenterImpl newInstance(Provider<CompositeDisposable> analyticsProvider,
        Provider<IxmeVexApi> audioProvider) {
      // Each newInstance call queries both providers once. Whether separate presenters share these
      // objects therefore depends on how the providers are scoped.
      IntroOnePresenterImpl instance = new IntroOnePresenterImpl();
      PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
      PresenterInjector.injectDataManager(instance, audioProvider.get());
      return instance;
    }
}
