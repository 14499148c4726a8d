/*
 * Uses a ContactNumberModule imported from app.di.provider, not from this package. Each get takes
 * an implementation from the wrapped provider, passes it through provideContactNumberPresenter and
 * null-checks the result. Nothing is stored between calls.
 */
package app.core.injection.module;

import app.contactnumber.presenter.ContactNumberPresenter;
import app.contactnumber.presenter.ContactNumberPresenterImpl;
import app.di.provider.ContactNumberModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ContactNumberPresenter by routing the provider's implementation through ContactNumberModule.
 */
public final class ContactNumberModuleFactory implements Provider<ContactNumberPresenter> {
   public final ContactNumberModule module;
   public final Provider<ContactNumberPresenterImpl> provider;

   public ContactNumberModuleFactory(ContactNumberModule module, Provider<ContactNumberPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ContactNumberModuleFactory create(ContactNumberModule module, Provider<ContactNumberPresenterImpl> provider) {
      return new ContactNumberModuleFactory(module, provider);
   }

   /**
    * Static form for callers holding an implementation; a null from the module throws
    * NullPointerException.
    */
   public static ContactNumberPresenter provide(ContactNumberModule module, ContactNumberPresenterImpl presenter) {
      return Preconditions.checkNotNull(module.provideContactNumberPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ContactNumberPresenter get() {
      // The wrapped provider is consulted on every call, so repeated gets return whatever it
      // returns each time.
      return provide(this.module, this.provider.get());
   }
}
