package app.core.injection.module;

import app.contactnumber.presenter.ContactNumberPresenter;
import app.contactnumber.presenter.ContactNumberPresenterImpl;
import app.di.provider.ContactNumberModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ContactNumberPresenter by routing the provider's implementation through ContactNumberModule.
 */
public final class PaymentModuleFactory implements Provider<ContactNumberPresenter> {
   public final ContactNumberModule module;
   public final Provider<ContactNumberPresenterImpl> provider;

   public PaymentModuleFactory(ContactNumberModule module, Provider<ContactNumberPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static PaymentModuleFactory create(ContactNumberModule module, Provider<ContactNumberPresenterImpl> provider) {
      return new PaymentModuleFactory(module, provider);
   }

   public static ContactNumberPresenter provide(ContactNumberModule module, ContactNumberPresenterImpl presenter) {
      return Preconditions.checkNotNull(module.providePayment(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ContactNumberPresenter get() {
      return provide(this.module, this.provider.get());
   }
}
