/*
 * Turns a provider of IntroAudioPresenterImpl into a provider of IntroAudioPresenter. Each get()
 * reads the provider once and hands the instance to provide, which passes it through
 * IntroAudioModule.providePresenter.
 */
package app.di.provider;

import intro.audio.IntroAudioPresenter;
import intro.audio.IntroAudioPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a IntroAudioPresenter by routing the provider's implementation through IntroAudioModule.
 */
public final class IntroAudioModule_ProvidePresenterFactory implements Provider<IntroAudioPresenter> {
   public final IntroAudioModule module;
   public final Provider<IntroAudioPresenterImpl> provider;

   public IntroAudioModule_ProvidePresenterFactory(IntroAudioModule module, Provider<IntroAudioPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static IntroAudioModule_ProvidePresenterFactory create(IntroAudioModule module, Provider<IntroAudioPresenterImpl> provider) {
      return new IntroAudioModule_ProvidePresenterFactory(module, provider);
   }

   public static IntroAudioPresenter provide(IntroAudioModule module, IntroAudioPresenterImpl presenter) {
      // A null from providePresenter throws NullPointerException with this message. Otherwise
      // checkNotNull returns the presenter itself.
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IntroAudioPresenter get() {
      // The provider is consulted on every call, and no instance is kept here.
      return provide(this.module, this.provider.get());
   }
}
