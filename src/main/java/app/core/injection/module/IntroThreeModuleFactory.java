/*
 * Adapts a Provider of IntroThreePresenterImpl into a Provider of IntroThreePresenter. On every
 * get() the wrapped provider is asked again, and the value goes through
 * IntroThreeModule.providePresenter and a null check before it is returned.
 */
package app.core.injection.module;

import intro.three.presenter.IntroThreePresenter;
import intro.three.presenter.IntroThreePresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a IntroThreePresenter by routing the provider's implementation through IntroThreeModule.
 */
public final class IntroThreeModuleFactory implements Provider<IntroThreePresenter> {
   public final IntroThreeModule module;
   public final Provider<IntroThreePresenterImpl> provider;

   public IntroThreeModuleFactory(IntroThreeModule module, Provider<IntroThreePresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static IntroThreeModuleFactory create(IntroThreeModule module, Provider<IntroThreePresenterImpl> provider) {
      return new IntroThreeModuleFactory(module, provider);
   }

   /**
    * Usable without a factory instance. IntroThreeModule returns what it is given, so a null
    * presenter fails here with NullPointerException.
    */
   public static IntroThreePresenter provide(IntroThreeModule module, IntroThreePresenterImpl presenter) {
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IntroThreePresenter get() {
      return provide(this.module, this.provider.get());
   }
}
