package app.payment.addcard;

import app.data.api.DataManager;
import app.ui.base.PresenterInjector;

import javax.inject.Provider;

public final class AddCardPresenterFactory implements Provider<AddCardPresenterImpl> {
  public final Provider<f.c.p.a> schedulersProvider;

  public final Provider<DataManager> dataManagerProvider;

  public AddCardPresenterFactory(Provider<f.c.p.a> schedulersProvider,
      Provider<DataManager> dataManagerProvider) {
    this.schedulersProvider = schedulersProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static AddCardPresenterFactory create(Provider<f.c.p.a> schedulersProvider,
      Provider<DataManager> dataManagerProvider) {
    return new AddCardPresenterFactory(schedulersProvider, dataManagerProvider);
  }

  public static AddCardPresenterImpl newInstance(Provider<f.c.p.a> schedulersProvider,
      Provider<DataManager> dataManagerProvider) {
    AddCardPresenterImpl addCardPresenterImpl =
        new AddCardPresenterImpl();
    PresenterInjector.injectSchedulers(addCardPresenterImpl, schedulersProvider.get());
    PresenterInjector.injectDataManager(addCardPresenterImpl, dataManagerProvider.get());
    return addCardPresenterImpl;
  }

  @Override
  public AddCardPresenterImpl get() {
    return newInstance(schedulersProvider, dataManagerProvider);
  }
}
