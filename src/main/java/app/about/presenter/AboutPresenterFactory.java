package app.about.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Every get call builds a new AboutPresenterImpl; nothing is cached.
 */
public final class AboutPresenterFactory implements 
	a<AboutPresenterImpl> {
  public final a<f.c.p.a> schedulersProvider;
  public final a<IxmeVexApi> preferencesProvider;

  public AboutPresenterFactory(
      a<f.c.p.a> schedulersProvider, a<IxmeVexApi> preferencesProvider) {
    this.schedulersProvider = schedulersProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AboutPresenterImpl get() {
    return newInstance(schedulersProvider, preferencesProvider);
  }

  public static AboutPresenterFactory create(
      a<f.c.p.a> schedulersProvider, a<IxmeVexApi> preferencesProvider) {
    return new AboutPresenterFactory(schedulersProvider, preferencesProvider);
  }

  /**
   * Both providers are read once per instance, schedulers first. The field named
   * preferencesProvider supplies the IxmeVexApi.
   */
  public static AboutPresenterImpl newInstance(
      a<f.c.p.a> schedulersProvider, a<IxmeVexApi> preferencesProvider) {
    AboutPresenterImpl instance = new AboutPresenterImpl();
    PresenterInjector.injectSchedulers(instance, schedulersProvider.get());
    PresenterInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }
}
