/*
 * Exposes StatusModule as a javax.inject Provider of StatusPresenter. get() draws one
 * StatusPresenterImpl from the stored provider and hands it to provide, which runs it through
 * provideStatusPresenter and rejects a null result.
 */
package app.di.provider;

import app.core.ui.status.presenter.StatusPresenter;
import app.core.ui.status.presenter.StatusPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a StatusPresenter by passing the provider's implementation through StatusModule.
 */
public final class StatusFactory implements Provider<StatusPresenter> {
   public final StatusModule module;
   public final Provider<StatusPresenterImpl> provider;

   public StatusFactory(StatusModule module, Provider<StatusPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static StatusFactory create(StatusModule module, Provider<StatusPresenterImpl> provider) {
      return new StatusFactory(module, provider);
   }

   public static StatusPresenter provide(StatusModule module, StatusPresenterImpl presenter) {
      return Preconditions.checkNotNull(module.provideStatusPresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public StatusPresenter get() {
      // The provider is consulted once per call and nothing is stored, so whether repeated calls
      // yield the same presenter depends on the provider.
      return provide(module, provider.get());
   }
}
