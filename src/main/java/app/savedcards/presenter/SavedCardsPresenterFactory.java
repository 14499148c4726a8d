/*
 * Produces a new SavedCardsPresenterImpl on each get(), meeting the javax.inject Provider
 * contract.
 */
package app.savedcards.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

@SuppressWarnings("all")
public final class SavedCardsPresenterFactory implements Provider<SavedCardsPresenterImpl> {
  public final Provider<IxmeVexApi> apiProvider;

  public final Provider<CompositeDisposable> dataManagerProvider;

  public SavedCardsPresenterFactory(Provider<IxmeVexApi> apiProvider, Provider<CompositeDisposable> dataManagerProvider) {
    this.apiProvider = apiProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SavedCardsPresenterImpl get() {
    return newInstance(apiProvider, dataManagerProvider);
  }

  public static SavedCardsPresenterFactory create(Provider<IxmeVexApi> apiProvider, Provider<CompositeDisposable> dataManagerProvider) {
    return new SavedCardsPresenterFactory(apiProvider, dataManagerProvider);
  }

  public static SavedCardsPresenterImpl newInstance(Provider<IxmeVexApi> apiProvider, Provider<CompositeDisposable> dataManagerProvider) {
    // The api provider is asked twice, once for the constructor's apiService and once for
    // injectApiService; these are the same object only when the provider hands out a shared
    // instance.
    SavedCardsPresenterImpl instance = new SavedCardsPresenterImpl(apiProvider.get());
    PresenterInjector.injectDataManager(instance, dataManagerProvider.get());
    PresenterInjector.injectApiService(instance, apiProvider.get());
    return instance;
  }
}
