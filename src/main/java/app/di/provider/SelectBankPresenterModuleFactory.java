package app.di.provider;

import app.selectbank.mvp.SelectBankDialogComponent;
import app.selectbank.mvp.SelectBankPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a SelectBankDialogComponent by passing the provider's implementation through SelectBankPresenterModule.
 */
public final class SelectBankPresenterModuleFactory implements Provider<SelectBankDialogComponent> {
   public final SelectBankPresenterModule module;
   public final Provider<SelectBankPresenterImpl> provider;

   public SelectBankPresenterModuleFactory(SelectBankPresenterModule module, Provider<SelectBankPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static SelectBankPresenterModuleFactory create(SelectBankPresenterModule module, Provider<SelectBankPresenterImpl> provider) {
      return new SelectBankPresenterModuleFactory(module, provider);
   }

   public static SelectBankDialogComponent provide(SelectBankPresenterModule module, SelectBankPresenterImpl presenter) {
      return Preconditions.checkNotNull(module.provideSelectBankPresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public SelectBankDialogComponent get() {
      return provide(module, provider.get());
   }
}
