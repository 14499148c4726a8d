package intro.audio;

import com.app.data.DataManager;
import app.ui.base.PresenterInjector;

import g.a.a;

public final class IntroAudioPresenterFactory implements a {
    public final a<DataManager> audioProvider;
    public final a<f.c.p.a> analyticsProvider;

    public IntroAudioPresenterFactory(a<DataManager> audioProvider, a<f.c.p.a> analyticsProvider) {
      this.audioProvider = audioProvider;
      this.analyticsProvider = analyticsProvider;
    }

    @Override
    public IntroAudioPresenterImpl get() {
      return newInstance(audioProvider, analyticsProvider);
    }

    /**
     * Wraps the providers; newInstance builds a fresh presenter on every get(), with nothing
     * cached.
     */
    public static IntroAudioPresenterFactory create(
        a<DataManager> audioProvider, a<f.c.p.a> analyticsProvider) {
      return new IntroAudioPresenterFactory(audioProvider, analyticsProvider);
    }

    public static IntroAudioPresenterImpl newInstance(a<DataManager> audioProvider,
        a<f.c.p.a> analyticsProvider) {
      // The provider is queried twice, once for the constructor and once for field injection
      // below, each a separate get() call.
      IntroAudioPresenterImpl instance = new IntroAudioPresenterImpl(audioProvider.get());
      PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
      PresenterInjector.injectDataManager(instance, audioProvider.get());
      return instance;
    }
}
