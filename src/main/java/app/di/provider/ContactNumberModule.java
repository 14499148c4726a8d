/*
 * Binding step that hands ContactNumberPresenterImpl back under its ContactNumberPresenter
 * interface, so injection sites can depend on the interface alone.
 */
package app.di.provider;

import app.contactnumber.presenter.ContactNumberPresenter;
import app.contactnumber.presenter.ContactNumberPresenterImpl;

public final class ContactNumberModule {
   /**
    * Returns the given implementation as ContactNumberPresenter, unchanged.
    */
   public ContactNumberPresenter provideContactNumberPresenter(ContactNumberPresenterImpl presenter) {
      return presenter;
   }
}
