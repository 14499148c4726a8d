/*
 * Wraps ContactModule as a Provider of ContactPresenter. get goes through proxyProvide, which asks
 * the wrapped provider for an implementation, and then provide, which passes it through
 * provideContact and rejects null. There is no caching, and each get makes one module call.
 */
package app.core.injection.module;

import app.contact.presenter.ContactPresenter;
import app.contact.presenter.ContactPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ContactPresenter by passing the provider's implementation through ContactModule.
 */
public final class ContactModuleFactory implements Provider<ContactPresenter> {
   public final ContactModule module;
   public final Provider<ContactPresenterImpl> provider;

   public ContactModuleFactory(ContactModule module, Provider<ContactPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ContactModuleFactory create(ContactModule module, Provider<ContactPresenterImpl> provider) {
      return new ContactModuleFactory(module, provider);
   }

   /**
    * Resolves the provider only when called, so creating the factory does not create a presenter.
    */
   public static ContactPresenter proxyProvide(ContactModule module, Provider<ContactPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   /**
    * A null from provideContact throws NullPointerException with the message below.
    */
   public static ContactPresenter provide(ContactModule module, ContactPresenterImpl presenter) {
      ContactPresenter instance = module.provideContact(presenter);
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public ContactPresenter get() {
      return proxyProvide(this.module, this.provider);
   }
}
