/*
 * Turns a provider of GardaVikPresenter into a provider of GardaVikContract. Each get() reads the
 * provider once and passes that instance through GardaVikModule.providePresenter, which hands it
 * back under the contract type.
 */
package app.di.provider;

import app.gardavik.mvp.GardaVikContract;
import app.gardavik.mvp.GardaVikPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a GardaVikContract by routing the provider's implementation through GardaVikModule.
 */
public final class GardaVikModule_ProvidePresenterFactory implements Provider<GardaVikContract> {
   public final GardaVikModule module;
   public final Provider<GardaVikPresenter> provider;

   public GardaVikModule_ProvidePresenterFactory(GardaVikModule module, Provider<GardaVikPresenter> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static GardaVikModule_ProvidePresenterFactory create(GardaVikModule module, Provider<GardaVikPresenter> provider) {
      return new GardaVikModule_ProvidePresenterFactory(module, provider);
   }

   public static GardaVikContract provide(GardaVikModule module, GardaVikPresenter presenter) {
      // A null from the module throws NullPointerException with this message instead of reaching
      // the caller.
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public GardaVikContract get() {
      // The provider is read again on every call, and nothing is kept between calls.
      return provide(this.module, this.provider.get());
   }
}
