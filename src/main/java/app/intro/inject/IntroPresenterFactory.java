package app.intro.inject;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Every get call builds a new IntroPresenter; nothing is cached.
 */
public final class IntroPresenterFactory implements 
	a<IntroPresenter> {
  public final a<f.c.p.a> schedulersProvider;
  public final a<IxmeVexApi> preferencesProvider;

  public IntroPresenterFactory(
      a<f.c.p.a> schedulersProvider, a<IxmeVexApi> preferencesProvider) {
    this.schedulersProvider = schedulersProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IntroPresenter get() {
    return newInstance(schedulersProvider, preferencesProvider);
  }

  public static IntroPresenterFactory create(
      a<f.c.p.a> schedulersProvider, a<IxmeVexApi> preferencesProvider) {
    return new IntroPresenterFactory(schedulersProvider, preferencesProvider);
  }

  /**
   * Both providers are read once per instance, schedulers first. The field named
   * preferencesProvider supplies the IxmeVexApi.
   */
  public static IntroPresenter newInstance(
      a<f.c.p.a> schedulersProvider, a<IxmeVexApi> preferencesProvider) {
    IntroPresenter instance = new IntroPresenter();
    PresenterInjector.injectSchedulers(instance, schedulersProvider.get());
    PresenterInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }
}
