package app.di.provider;

import app.ui.exitdialog.di.ExitDialogComponent;
import app.ui.exitdialog.di.ExitDialogPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ExitDialogComponent by routing the provider's implementation through ExitDialogModule.
 */
public final class ExitDialogModule_ProvidePresenterFactory implements Provider<ExitDialogComponent> {
   public final ExitDialogModule module;
   public final Provider<ExitDialogPresenter> provider;

   public ExitDialogModule_ProvidePresenterFactory(ExitDialogModule module, Provider<ExitDialogPresenter> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ExitDialogModule_ProvidePresenterFactory create(ExitDialogModule module, Provider<ExitDialogPresenter> provider) {
      return new ExitDialogModule_ProvidePresenterFactory(module, provider);
   }

   public static ExitDialogComponent provide(ExitDialogModule module, ExitDialogPresenter presenter) {
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ExitDialogComponent get() {
      return provide(this.module, this.provider.get());
   }
}
