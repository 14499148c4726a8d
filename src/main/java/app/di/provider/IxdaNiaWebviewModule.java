package app.di.provider;

import app.ixdania.presenter.IxdaNiaWebviewPresenter;
import app.ixdania.presenter.IxdaNiaWebviewPresenterImpl;

public final class IxdaNiaWebviewModule {
   /**
    * Returns the given implementation as IxdaNiaWebviewPresenter, with no wrapping.
    */
   public IxdaNiaWebviewPresenter provideIxdaNiaWebviewPresenter(IxdaNiaWebviewPresenterImpl presenter) {
      return presenter;
   }
}
