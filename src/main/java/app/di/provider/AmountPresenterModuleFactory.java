/*
 * Turns a provider of AmountPresenterImpl into a provider of AmountPresenter. Each get() reads the
 * provider once, passes that instance through AmountPresenterModule.provideAmountPresenter and
 * returns the module's result.
 */
package app.di.provider;

import app.amount.presenter.AmountPresenter;
import app.amount.presenter.AmountPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a AmountPresenter by passing the provider's implementation through AmountPresenterModule.
 */
public final class AmountPresenterModuleFactory implements Provider<AmountPresenter> {
   public final AmountPresenterModule module;
   public final Provider<AmountPresenterImpl> provider;

   public AmountPresenterModuleFactory(AmountPresenterModule module, Provider<AmountPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static AmountPresenterModuleFactory create(AmountPresenterModule module, Provider<AmountPresenterImpl> provider) {
      return new AmountPresenterModuleFactory(module, provider);
   }

   public static AmountPresenter provide(AmountPresenterModule module, AmountPresenterImpl presenter) {
      // checkNotNull returns its argument, so the check and the return are one expression. A null
      // from the module throws NullPointerException with this message.
      return Preconditions.checkNotNull(module.provideAmountPresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public AmountPresenter get() {
      return provide(module, provider.get());
   }
}
