package app.di.provider;

import app.ui.exitdialog.di.ExitDialogComponent;
import app.ui.exitdialog.di.ExitDialogPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ExitDialogComponent by routing the provider's implementation through ExitDialogModule.
 */
public final class ApiFactory implements Provider<ExitDialogComponent> {
   public final ExitDialogModule module;
   public final Provider<ExitDialogPresenter> provider;

   public ApiFactory(ExitDialogModule module, Provider<ExitDialogPresenter> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ApiFactory create(ExitDialogModule module, Provider<ExitDialogPresenter> provider) {
      return new ApiFactory(module, provider);
   }

   public static ExitDialogComponent provide(ExitDialogModule module, ExitDialogPresenter presenter) {
      return Preconditions.checkNotNull(module.provideApi(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ExitDialogComponent get() {
      return provide(this.module, this.provider.get());
   }
}
