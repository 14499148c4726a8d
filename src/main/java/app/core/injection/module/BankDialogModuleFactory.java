package app.core.injection.module;

import app.di.bankdialog.BankDialogComponent;
import app.di.bankdialog.BankDialogImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the report card's presenter by passing the provider's implementation through
 * BankDialogModule.
 */
public final class BankDialogModuleFactory implements Provider<BankDialogComponent> {
   public final BankDialogModule module;
   public final Provider<BankDialogImpl> provider;

   public BankDialogModuleFactory(BankDialogModule module, Provider<BankDialogImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static BankDialogModuleFactory create(BankDialogModule module, Provider<BankDialogImpl> provider) {
      return new BankDialogModuleFactory(module, provider);
   }

   public static BankDialogComponent provide(BankDialogModule module, BankDialogImpl presenter) {
      return Preconditions.checkNotNull(module.providePresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public BankDialogComponent get() {
      return provide(this.module, this.provider.get());
   }
}
