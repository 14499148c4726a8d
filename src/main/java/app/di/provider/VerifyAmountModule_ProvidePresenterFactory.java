/*
 * Exposes VerifyAmountModule as a javax.inject Provider of CardPaymentPresenter. get() takes one
 * CardPaymentPresenterImpl from the stored provider, and provide runs it through the module's
 * providePresenter and null-checks the result.
 */
package app.di.provider;

import app.payment.mvp.CardPaymentPresenter;
import app.payment.mvp.CardPaymentPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a CardPaymentPresenter by passing the provider's implementation through VerifyAmountModule.
 */
public final class VerifyAmountModule_ProvidePresenterFactory implements Provider<CardPaymentPresenter> {
   public final VerifyAmountModule module;
   public final Provider<CardPaymentPresenterImpl> provider;

   public VerifyAmountModule_ProvidePresenterFactory(VerifyAmountModule module, Provider<CardPaymentPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static VerifyAmountModule_ProvidePresenterFactory create(VerifyAmountModule module, Provider<CardPaymentPresenterImpl> provider) {
      return new VerifyAmountModule_ProvidePresenterFactory(module, provider);
   }

   public static CardPaymentPresenter provide(VerifyAmountModule module, CardPaymentPresenterImpl presenter) {
      // The module returns its argument unchanged, so a null implementation from the provider ends
      // here as NullPointerException carrying this message.
      return Preconditions.checkNotNull(module.providePresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public CardPaymentPresenter get() {
      return provide(module, provider.get());
   }
}
