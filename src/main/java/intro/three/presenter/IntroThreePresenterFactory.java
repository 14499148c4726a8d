package intro.three.presenter;

import com.app.data.DataManager;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Builds a new presenter per get(). Arguments go analytics first, data manager second.
 */
public final class IntroThreePresenterFactory implements a {
    public final a<f.c.p.a> analyticsProvider;
    public final a<DataManager> audioProvider;

    public IntroThreePresenterFactory(a<f.c.p.a> analyticsProvider,
        a<DataManager> audioProvider) {
      this.analyticsProvider = analyticsProvider;
      this.audioProvider = audioProvider;
    }

    @Override
    public IntroThreePresenterImpl get() {
      return newInstance(analyticsProvider, audioProvider);
    }

    public static IntroThreePresenterFactory create(a<f.c.p.a> analyticsProvider,
        a<DataManager> audioProvider) {
      return new IntroThreePresenterFactory(analyticsProvider, audioProvider);
    }

    public static IntroThreePresenterImpl newInstance(a<f.c.p.a> analyticsProvider,
        a<DataManager> audioProvider) {
      // The default constructor is used; both dependencies are injected afterwards, analytics
      // first.
      IntroThreePresenterImpl instance = new IntroThreePresenterImpl();
      PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
      PresenterInjector.injectDataManager(instance, audioProvider.get());
      return instance;
    }
}
