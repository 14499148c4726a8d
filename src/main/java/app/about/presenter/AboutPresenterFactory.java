/*
 * Provider that builds AboutPresenterImpl objects and hands each one its two dependencies through
 * PresenterInjector. get and the static newInstance take the same path, so a presenter built by
 * the factory and one built by a direct newInstance call are set up alike. create is a static
 * shortcut for the constructor.
 */
package app.about.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class AboutPresenterFactory implements 
	Provider<AboutPresenterImpl> {
  /**
   * Supplies the CompositeDisposable that newInstance passes to injectSchedulers, whatever its
   * name suggests.
   */
  public final Provider<CompositeDisposable> schedulersProvider;
  public final Provider<IxmeVexApi> preferencesProvider;

  public AboutPresenterFactory(
      Provider<CompositeDisposable> schedulersProvider, Provider<IxmeVexApi> preferencesProvider) {
    this.schedulersProvider = schedulersProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AboutPresenterImpl get() {
    // Each call builds a new presenter and reads both providers again; nothing is cached.
    return newInstance(schedulersProvider, preferencesProvider);
  }

  public static AboutPresenterFactory create(
      Provider<CompositeDisposable> schedulersProvider, Provider<IxmeVexApi> preferencesProvider) {
    // The providers are stored without null checks, so a null one fails only when get first calls
    // it.
    return new AboutPresenterFactory(schedulersProvider, preferencesProvider);
  }

  /**
   * Both providers are read once per instance, schedulers first. The field named
   * preferencesProvider supplies the IxmeVexApi.
   */
  public static AboutPresenterImpl newInstance(
      Provider<CompositeDisposable> schedulersProvider, Provider<IxmeVexApi> preferencesProvider) {
    AboutPresenterImpl instance = new AboutPresenterImpl();
    PresenterInjector.injectSchedulers(instance, schedulersProvider.get());
    PresenterInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }
}
