/*
 * Exposes SignUpModule as a javax.inject Provider of AuthPresenter. get() takes an
 * AuthPresenterImpl from the stored provider, and provide runs it through the module's
 * providePresenter, throwing NullPointerException if that yields null.
 */
package app.di.provider;

import app.auth.AuthPresenter;
import app.auth.AuthPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a AuthPresenter by routing the provider's implementation through SignUpModule.
 */
public final class SignUpFactory implements Provider<AuthPresenter> {
   public final SignUpModule module;
   public final Provider<AuthPresenterImpl> provider;

   public SignUpFactory(SignUpModule module, Provider<AuthPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static SignUpFactory create(SignUpModule module, Provider<AuthPresenterImpl> provider) {
      return new SignUpFactory(module, provider);
   }

   public static AuthPresenter provide(SignUpModule module, AuthPresenterImpl presenter) {
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public AuthPresenter get() {
      // Every call queries the provider, and this class holds no instance of its own.
      return provide(this.module, this.provider.get());
   }
}
