/*
 * Builds IntroAudioPresenterImpl instances for dependency injection. Each get() call goes through
 * newInstance, which constructs the presenter around one IxmeVexApi and then fills the base
 * presenter's analytics and data-manager fields from the two providers.
 */
package intro.audio;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class IntroAudioPresenterFactory implements Provider<IntroAudioPresenterImpl> {
    public final Provider<IxmeVexApi> audioProvider;
    public final Provider<CompositeDisposable> analyticsProvider;

    public IntroAudioPresenterFactory(Provider<IxmeVexApi> audioProvider, Provider<CompositeDisposable> analyticsProvider) {
      this.audioProvider = audioProvider;
      this.analyticsProvider = analyticsProvider;
    }

    @Override
    public IntroAudioPresenterImpl get() {
      return newInstance(audioProvider, analyticsProvider);
    }

    public static IntroAudioPresenterFactory create(
        Provider<IxmeVexApi> audioProvider, Provider<CompositeDisposable> analyticsProvider) {
      return new IntroAudioPresenterFactory(audioProvider, analyticsProvider);
    }

    public static IntroAudioPresenterImpl newInstance(Provider<IxmeVexApi> audioProvider,
        Provider<CompositeDisposable> analyticsProvider) {
      // The api provider is queried twice, here and again two lines below. The constructor and
      // injectDataManager each receive whatever that provider returns on its own call, so they
      // hold one shared object only when the provider is scoped.
      IntroAudioPresenterImpl instance = new IntroAudioPresenterImpl(audioProvider.get());
      PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
      PresenterInjector.injectDataManager(instance, audioProvider.get());
      return instance;
    }
}
