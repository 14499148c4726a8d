/*
 * Turns a provider of ExitDialogPresenterImpl into a provider of ExitDialogPresenter. Each get()
 * reads the provider once and hands the instance to provide, which passes it through
 * ExitDialogModule.providePresenter.
 */
package app.di.provider;

import app.ui.exitdialog.di.ExitDialogPresenter;
import app.ui.exitdialog.di.ExitDialogPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an ExitDialogPresenter by routing the provider's implementation through ExitDialogModule.
 */
public final class ExitDialogModule_ProvidePresenterFactory implements Provider<ExitDialogPresenter> {
   public final ExitDialogModule module;
   public final Provider<ExitDialogPresenterImpl> provider;

   public ExitDialogModule_ProvidePresenterFactory(ExitDialogModule module, Provider<ExitDialogPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ExitDialogModule_ProvidePresenterFactory create(ExitDialogModule module, Provider<ExitDialogPresenterImpl> provider) {
      return new ExitDialogModule_ProvidePresenterFactory(module, provider);
   }

   public static ExitDialogPresenter provide(ExitDialogModule module, ExitDialogPresenterImpl presenter) {
      // checkNotNull itself returns the module's result. A null result throws NullPointerException
      // carrying this message.
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ExitDialogPresenter get() {
      // Both fields are read on each call, and nothing is cached here.
      return provide(this.module, this.provider.get());
   }
}
