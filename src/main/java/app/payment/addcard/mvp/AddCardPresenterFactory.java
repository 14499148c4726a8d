package app.payment.addcard.mvp;

import app.ui.base.PresenterInjector;
import app.data.api.IxmeVexApi;

import g.a.a;

public final class AddCardPresenterFactory implements a<AddCardPresenterImpl> {

  public final a<f.c.p.a> serviceProvider;
  public final a<IxmeVexApi> storeProvider;

  public AddCardPresenterFactory(a<f.c.p.a> provider1, a<IxmeVexApi> provider2) {
    this.serviceProvider = provider1;
    this.storeProvider = provider2;
  }

  public static AddCardPresenterFactory create(
      a<f.c.p.a> provider1, a<IxmeVexApi> provider2) {
    return new AddCardPresenterFactory(provider1, provider2);
  }

  public static AddCardPresenterImpl newInstance(
      a<f.c.p.a> service, a<IxmeVexApi> store) {
    AddCardPresenterImpl addCardPresenter = new AddCardPresenterImpl();
    PresenterInjector.injectDisposables(addCardPresenter, service.get());
    PresenterInjector.injectApi(addCardPresenter, store.get());
    return addCardPresenter;
  }

  @Override
  public AddCardPresenterImpl get() {
    return newInstance(
        serviceProvider,
        storeProvider);
  }
}
