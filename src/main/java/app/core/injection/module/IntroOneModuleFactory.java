/*
 * Adapts a Provider of IntroOnePresenterImpl into a Provider of the IntroOnePresenter interface.
 * Each get() pulls a value from the wrapped provider, then provide runs it through IntroOneModule
 * and fails on a null result.
 */
package app.core.injection.module;

import intro.one.presenter.IntroOnePresenter;
import intro.one.presenter.IntroOnePresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a IntroOnePresenter by routing the provider's implementation through IntroOneModule.
 */
public final class IntroOneModuleFactory implements Provider<IntroOnePresenter> {
   public final IntroOneModule module;
   public final Provider<IntroOnePresenterImpl> provider;

   public IntroOneModuleFactory(IntroOneModule module, Provider<IntroOnePresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static IntroOneModuleFactory create(IntroOneModule module, Provider<IntroOnePresenterImpl> provider) {
      return new IntroOneModuleFactory(module, provider);
   }

   /**
    * Callable without a factory instance. IntroOneModule returns its argument unchanged, so a null
    * presenter ends in NullPointerException.
    */
   public static IntroOnePresenter provide(IntroOneModule module, IntroOnePresenterImpl presenter) {
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IntroOnePresenter get() {
      return provide(this.module, this.provider.get());
   }
}
