/*
 * Exposes SynoTroModule as a javax.inject Provider of SynoTroContract. get() takes one
 * SynoTroPresenterImpl from the stored provider, and provide passes it through the module's
 * providePresenter, throwing NullPointerException if that returns null.
 */
package app.di.provider;

import app.synotro.presenter.SynoTroContract;
import app.synotro.presenter.SynoTroPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a SynoTroContract by passing the provider's implementation through SynoTroModule.
 */
public final class SynoTroModule_ProvidePresenterFactory implements Provider<SynoTroContract> {
   public final SynoTroModule module;
   public final Provider<SynoTroPresenterImpl> provider;

   public SynoTroModule_ProvidePresenterFactory(SynoTroModule module, Provider<SynoTroPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static SynoTroModule_ProvidePresenterFactory create(SynoTroModule module, Provider<SynoTroPresenterImpl> provider) {
      return new SynoTroModule_ProvidePresenterFactory(module, provider);
   }

   public static SynoTroContract provide(SynoTroModule module, SynoTroPresenterImpl presenter) {
      // The checked value is the module's return. Since the module returns its argument, a null
      // implementation from the provider fails here.
      return Preconditions.checkNotNull(module.providePresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public SynoTroContract get() {
      return provide(module, provider.get());
   }
}
