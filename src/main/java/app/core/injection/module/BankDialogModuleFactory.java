/*
 * Adapts BankDialogModule into a Provider. Each get takes a BankDialogPresenterImpl from the
 * wrapped provider and returns it through providePresenter after a null check. The wrapped
 * provider decides whether presenters are shared; this class keeps nothing between calls.
 */
package app.core.injection.module;

import app.di.bankdialog.BankDialogPresenter;
import app.di.bankdialog.BankDialogPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the report card's presenter by passing the provider's implementation through
 * BankDialogModule.
 */
public final class BankDialogModuleFactory implements Provider<BankDialogPresenter> {
   public final BankDialogModule module;
   public final Provider<BankDialogPresenterImpl> provider;

   public BankDialogModuleFactory(BankDialogModule module, Provider<BankDialogPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static BankDialogModuleFactory create(BankDialogModule module, Provider<BankDialogPresenterImpl> provider) {
      return new BankDialogModuleFactory(module, provider);
   }

   /**
    * Callable without an instance; a null result throws NullPointerException.
    */
   public static BankDialogPresenter provide(BankDialogModule module, BankDialogPresenterImpl presenter) {
      return Preconditions.checkNotNull(module.providePresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public BankDialogPresenter get() {
      return provide(this.module, this.provider.get());
   }
}
