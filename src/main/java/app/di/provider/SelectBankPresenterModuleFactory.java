/*
 * Wraps SelectBankPresenterModule as a javax.inject Provider of SelectBankPresenter. Each get()
 * takes one SelectBankPresenterImpl from the stored provider and passes it to provide, which runs
 * it through provideSelectBankPresenter and null-checks the result.
 */
package app.di.provider;

import app.selectbank.mvp.SelectBankPresenter;
import app.selectbank.mvp.SelectBankPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a SelectBankPresenter by passing the provider's implementation through SelectBankPresenterModule.
 */
public final class SelectBankPresenterModuleFactory implements Provider<SelectBankPresenter> {
   public final SelectBankPresenterModule module;
   public final Provider<SelectBankPresenterImpl> provider;

   public SelectBankPresenterModuleFactory(SelectBankPresenterModule module, Provider<SelectBankPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static SelectBankPresenterModuleFactory create(SelectBankPresenterModule module, Provider<SelectBankPresenterImpl> provider) {
      return new SelectBankPresenterModuleFactory(module, provider);
   }

   public static SelectBankPresenter provide(SelectBankPresenterModule module, SelectBankPresenterImpl presenter) {
      // The module returns its argument unchanged, so a null from the implementation provider
      // comes back as null here and makes checkNotNull throw NullPointerException with this
      // message.
      return Preconditions.checkNotNull(module.provideSelectBankPresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public SelectBankPresenter get() {
      return provide(module, provider.get());
   }
}
