/*
 * Turns a provider of ModelIdsPresenter into a provider of ModelIdsContract. Each get() reads the
 * provider once and passes the instance through GardaVikPresenterModule.provideModelIdsPresenter,
 * which returns it under the contract type.
 */
package app.di.provider;

import app.modelids.mvp.ModelIdsContract;
import app.modelids.mvp.ModelIdsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ModelIdsContract by passing the provider's implementation through GardaVikPresenterModule.
 */
public final class GardaVikPresenterModuleFactory implements Provider<ModelIdsContract> {
   public final GardaVikPresenterModule module;
   public final Provider<ModelIdsPresenter> provider;

   public GardaVikPresenterModuleFactory(GardaVikPresenterModule module, Provider<ModelIdsPresenter> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static GardaVikPresenterModuleFactory create(GardaVikPresenterModule module, Provider<ModelIdsPresenter> provider) {
      return new GardaVikPresenterModuleFactory(module, provider);
   }

   public static ModelIdsContract provide(GardaVikPresenterModule module, ModelIdsPresenter presenter) {
      // checkNotNull returns the module's result unchanged when it is non-null. A null throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(module.provideModelIdsPresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ModelIdsContract get() {
      // Nothing is cached, and each call reads the provider again.
      return provide(module, provider.get());
   }
}
