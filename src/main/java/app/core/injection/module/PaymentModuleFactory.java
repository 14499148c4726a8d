package app.core.injection.module;

import app.contactnumber.presenter.ContactNumberPresenter;
import app.contactnumber.presenter.ContactNumberPresenterImpl;
import app.di.provider.PaymentModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ContactNumberPresenter by routing the provider's implementation through PaymentModule.
 */
public final class PaymentModuleFactory implements Provider<ContactNumberPresenter> {
   public final PaymentModule module;
   public final Provider<ContactNumberPresenterImpl> provider;

   public PaymentModuleFactory(PaymentModule module, Provider<ContactNumberPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static PaymentModuleFactory create(PaymentModule module, Provider<ContactNumberPresenterImpl> provider) {
      return new PaymentModuleFactory(module, provider);
   }

   public static ContactNumberPresenter provide(PaymentModule module, ContactNumberPresenterImpl presenter) {
      return Preconditions.checkNotNull(module.providePayment(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ContactNumberPresenter get() {
      return provide(this.module, this.provider.get());
   }
}
