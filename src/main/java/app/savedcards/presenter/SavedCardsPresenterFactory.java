package app.savedcards.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SavedCardsPresenterFactory implements Provider<SavedCardsPresenterImpl> {
  public final Provider<IxmeVexApi> apiProvider;

  public final Provider<f.c.p.a> dataManagerProvider;

  public SavedCardsPresenterFactory(Provider<IxmeVexApi> apiProvider, Provider<f.c.p.a> dataManagerProvider) {
    this.apiProvider = apiProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SavedCardsPresenterImpl get() {
    return newInstance(apiProvider, dataManagerProvider);
  }

  public static SavedCardsPresenterFactory create(Provider<IxmeVexApi> apiProvider, Provider<f.c.p.a> dataManagerProvider) {
    return new SavedCardsPresenterFactory(apiProvider, dataManagerProvider);
  }

  public static SavedCardsPresenterImpl newInstance(Provider<IxmeVexApi> apiProvider, Provider<f.c.p.a> dataManagerProvider) {
    SavedCardsPresenterImpl instance = new SavedCardsPresenterImpl(apiProvider.get());
    PresenterInjector.injectDataManager(instance, dataManagerProvider.get());
    PresenterInjector.injectApiService(instance, apiProvider.get());
    return instance;
  }
}
