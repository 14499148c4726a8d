/*
 * Provider that builds IntroPresenterImpl objects and hands each one its two dependencies through
 * PresenterInjector. get and the static newInstance take the same path, so both produce presenters
 * set up the same way. create is only a static shortcut for the constructor and performs no work
 * of its own.
 */
package app.intro.inject;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Every get call builds a new IntroPresenterImpl; nothing is cached.
 */
public final class IntroPresenterFactory implements 
	Provider<IntroPresenterImpl> {
  /**
   * Supplies the CompositeDisposable that newInstance passes to injectSchedulers, whatever its
   * name suggests.
   */
  public final Provider<CompositeDisposable> schedulersProvider;
  public final Provider<IxmeVexApi> preferencesProvider;

  public IntroPresenterFactory(
      Provider<CompositeDisposable> schedulersProvider, Provider<IxmeVexApi> preferencesProvider) {
    this.schedulersProvider = schedulersProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IntroPresenterImpl get() {
    return newInstance(schedulersProvider, preferencesProvider);
  }

  public static IntroPresenterFactory create(
      Provider<CompositeDisposable> schedulersProvider, Provider<IxmeVexApi> preferencesProvider) {
    // The providers are stored without null checks, so a null one fails only when get first calls
    // it.
    return new IntroPresenterFactory(schedulersProvider, preferencesProvider);
  }

  /**
   * Both providers are read once per instance, schedulers first. The field named
   * preferencesProvider supplies the IxmeVexApi.
   */
  public static IntroPresenterImpl newInstance(
      Provider<CompositeDisposable> schedulersProvider, Provider<IxmeVexApi> preferencesProvider) {
    IntroPresenterImpl instance = new IntroPresenterImpl();
    PresenterInjector.injectSchedulers(instance, schedulersProvider.get());
    PresenterInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }
}
