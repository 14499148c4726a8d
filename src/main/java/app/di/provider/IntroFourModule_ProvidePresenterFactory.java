/*
 * Adapts IntroFourModule to the javax.inject Provider interface for IntroPresenter. Each get()
 * takes an IntroPresenterImpl from the injected provider and passes it to provide, which calls the
 * module's providePresenter and null-checks what comes back.
 */
package app.di.provider;

import app.intro.inject.IntroPresenter;
import app.intro.inject.IntroPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a IntroPresenter by routing the provider's implementation through IntroFourModule.
 */
public final class IntroFourModule_ProvidePresenterFactory implements Provider<IntroPresenter> {
   public final IntroFourModule module;
   public final Provider<IntroPresenterImpl> provider;

   public IntroFourModule_ProvidePresenterFactory(IntroFourModule module, Provider<IntroPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static IntroFourModule_ProvidePresenterFactory create(IntroFourModule module, Provider<IntroPresenterImpl> provider) {
      return new IntroFourModule_ProvidePresenterFactory(module, provider);
   }

   public static IntroPresenter provide(IntroFourModule module, IntroPresenterImpl presenter) {
      // Preconditions.checkNotNull returns the module's value when it is non-null and otherwise
      // throws NullPointerException with this message.
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IntroPresenter get() {
      // No instance is cached here; every call asks the provider again.
      return provide(this.module, this.provider.get());
   }
}
