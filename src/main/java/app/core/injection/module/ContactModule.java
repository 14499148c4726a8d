package app.core.injection.module;

import app.contact.presenter.ContactPresenter;
import app.contact.presenter.ContactPresenterImpl;

/**
 * Provides the screen's ContactPresenter: the implementation, unchanged.
 */
public final class ContactModule {
   /**
    * Returns the given implementation as ContactPresenter.
    */
   public ContactPresenter provideContact(ContactPresenterImpl presenter) {
      return presenter;
   }
}
