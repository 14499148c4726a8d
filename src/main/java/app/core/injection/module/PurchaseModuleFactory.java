/*
 * Turns a Provider of PaymentPresenter into a Provider of the PurchasePresenter interface. Each
 * get() asks the wrapped provider for a value, then provide runs it through
 * PurchaseModule.providePurchasePresenter and fails on null.
 */
package app.core.injection.module;

import app.payment.presenter.PaymentPresenter;
import app.payment.presenter.PurchasePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a PurchasePresenter by passing the provider's implementation through PurchaseModule.
 */
public final class PurchaseModuleFactory implements Provider<PurchasePresenter> {
   public final PurchaseModule module;
   public final Provider<PaymentPresenter> provider;

   public PurchaseModuleFactory(PurchaseModule module, Provider<PaymentPresenter> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static PurchaseModuleFactory create(PurchaseModule module, Provider<PaymentPresenter> provider) {
      return new PurchaseModuleFactory(module, provider);
   }

   /**
    * Callable without a factory instance. PurchaseModule returns what it is given, so a null
    * PaymentPresenter ends in NullPointerException.
    */
   public static PurchasePresenter provide(PurchaseModule module, PaymentPresenter presenter) {
      return Preconditions.checkNotNull(module.providePurchasePresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public PurchasePresenter get() {
      return provide(module, provider.get());
   }
}
