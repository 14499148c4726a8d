/*
 * Exposes SplashModule as a javax.inject Provider of UserInsertPresenter. get() takes one
 * UserInsertPresenterImpl from the stored provider, and provide passes it through the module's
 * providePresenter, throwing NullPointerException when the result is null.
 */
package app.di.provider;

import app.userinsert.presenter.UserInsertPresenter;
import app.userinsert.presenter.UserInsertPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a UserInsertPresenter by routing the provider's implementation through SplashModule.
 */
public final class SplashFactory implements Provider<UserInsertPresenter> {
   public final SplashModule module;
   public final Provider<UserInsertPresenterImpl> provider;

   public SplashFactory(SplashModule module, Provider<UserInsertPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static SplashFactory create(SplashModule module, Provider<UserInsertPresenterImpl> provider) {
      return new SplashFactory(module, provider);
   }

   public static UserInsertPresenter provide(SplashModule module, UserInsertPresenterImpl presenter) {
      // checkNotNull hands back the module's value unchanged when it is non-null. A null
      // implementation from the provider fails here, because the module passes it straight
      // through.
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public UserInsertPresenter get() {
      return provide(this.module, this.provider.get());
   }
}
