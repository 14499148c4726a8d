package app.di.provider;

import app.ui.exitdialog.di.ExitDialogComponent;
import app.ui.exitdialog.di.ExitDialogPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ExitDialogComponent by routing the provider's implementation through ApiModule.
 */
public final class ApiFactory implements Provider<ExitDialogComponent> {
   public final ApiModule module;
   public final Provider<ExitDialogPresenter> provider;

   public ApiFactory(ApiModule module, Provider<ExitDialogPresenter> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ApiFactory create(ApiModule module, Provider<ExitDialogPresenter> provider) {
      return new ApiFactory(module, provider);
   }

   public static ExitDialogComponent provide(ApiModule module, ExitDialogPresenter presenter) {
      return Preconditions.checkNotNull(module.provideApi(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ExitDialogComponent get() {
      return provide(this.module, this.provider.get());
   }
}
