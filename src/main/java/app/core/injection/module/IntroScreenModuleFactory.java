/*
 * Adapts a Provider of IntroScreenPresenterImpl into a Provider of IntroScreenPresenter. get()
 * asks the wrapped provider for an implementation each time it is called, passes it through
 * IntroScreenModule.providePresenter and returns it only if it is not null.
 */
package app.core.injection.module;

import intro.screen.presenter.IntroScreenPresenter;
import intro.screen.presenter.IntroScreenPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a IntroScreenPresenter by routing the provider's implementation through IntroScreenModule.
 */
public final class IntroScreenModuleFactory implements Provider<IntroScreenPresenter> {
   public final IntroScreenModule module;
   public final Provider<IntroScreenPresenterImpl> provider;

   public IntroScreenModuleFactory(IntroScreenModule module, Provider<IntroScreenPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static IntroScreenModuleFactory create(IntroScreenModule module, Provider<IntroScreenPresenterImpl> provider) {
      return new IntroScreenModuleFactory(module, provider);
   }

   /**
    * Callable without a factory instance. The module returns its argument as is, so passing null
    * here throws NullPointerException.
    */
   public static IntroScreenPresenter provide(IntroScreenModule module, IntroScreenPresenterImpl presenter) {
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IntroScreenPresenter get() {
      return provide(this.module, this.provider.get());
   }
}
