package intro.screen.presenter;

import com.app.data.DataManager;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Builds a new IntroScreenPresenterImpl on every get(); nothing is cached between calls.
 */
public final class IntroScreenPresenterFactory implements a {
    public final a<f.c.p.a> analyticsProvider;
    public final a<DataManager> audioProvider;

    public IntroScreenPresenterFactory(a<f.c.p.a> analyticsProvider,
        a<DataManager> audioProvider) {
      this.analyticsProvider = analyticsProvider;
      this.audioProvider = audioProvider;
    }

    @Override
    public IntroScreenPresenterImpl get() {
      return newInstance(analyticsProvider, audioProvider);
    }

    public static IntroScreenPresenterFactory create(a<f.c.p.a> analyticsProvider,
        a<DataManager> audioProvider) {
      return new IntroScreenPresenterFactory(analyticsProvider, audioProvider);
    }

    public static IntroScreenPresenterImpl newInstance(a<f.c.p.a> analyticsProvider,
        a<DataManager> audioProvider) {
      // The default constructor only; analytics and then the data manager are injected, each
      // through its own provider.get().
      IntroScreenPresenterImpl instance = new IntroScreenPresenterImpl();
      PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
      PresenterInjector.injectDataManager(instance, audioProvider.get());
      return instance;
    }
}
