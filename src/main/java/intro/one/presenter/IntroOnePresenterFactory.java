package intro.one.presenter;

import com.app.data.DataManager;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Builds a new presenter per get(). Arguments go analytics first, data manager second, the reverse
 * of IntroAudioPresenterFactory.
 */
public final class IntroOnePresenterFactory implements a {
    public final a<f.c.p.a> analyticsProvider;
    public final a<DataManager> audioProvider;

    public IntroOnePresenterFactory(a<f.c.p.a> analyticsProvider, a<DataManager> audioProvider) {
      this.analyticsProvider = analyticsProvider;
      this.audioProvider = audioProvider;
    }

    @Override
    public IntroOnePresenterImpl get() {
      return newInstance(analyticsProvider, audioProvider);
    }

    public static IntroOnePresenterFactory create(
        a<f.c.p.a> analyticsProvider, a<DataManager> audioProvider) {
      return new IntroOnePresenterFactory(analyticsProvider, audioProvider);
    }

    public static IntroOnePresenterImpl newInstance(a<f.c.p.a> analyticsProvider,
        a<DataManager> audioProvider) {
      // The default constructor is used; both dependencies are injected afterwards, analytics
      // first.
      IntroOnePresenterImpl instance = new IntroOnePresenterImpl();
      PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
      PresenterInjector.injectDataManager(instance, audioProvider.get());
      return instance;
    }
}
