package app.core.injection.module;

import app.payment.addcard.AddCardPresenter;
import app.payment.addcard.AddCardPresenterImpl;

/**
 * Provides the add-card presenter under its interface.
 */
public final class AddCardModule {
   /**
    * Returns the given implementation as AddCardPresenter, unchanged.
    */
   public AddCardPresenter provideAddCardPresenter(AddCardPresenterImpl presenter) {
      return presenter;
   }
}
