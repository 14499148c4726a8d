/*
 * Supplies LoginPresenter instances for injection. get() hands the stored provider to
 * proxyProvide, which takes one LoginPresenterImpl and passes it to provide. There LoginModule's
 * method is called, and the implementation is null-checked and returned under its interface.
 */
package app.di.provider;

import app.di.register.providers.LoginPresenter;
import app.di.register.providers.LoginPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LoginPresenter by passing the provider's implementation through LoginModule.
 */
public final class LoginFactory implements Provider<LoginPresenter> {
   public final LoginModule module;
   public final Provider<LoginPresenterImpl> provider;

   public LoginFactory(LoginModule module, Provider<LoginPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static LoginFactory create(LoginModule module, Provider<LoginPresenterImpl> provider) {
      // Same as the constructor. Neither argument is checked, so a null module fails with
      // NullPointerException only once provide calls it.
      return new LoginFactory(module, provider);
   }

   public static LoginPresenter proxyProvide(LoginModule module, Provider<LoginPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   /**
    * provideLoginPresenter's result is ignored. The presenter argument is checked and returned as
    * LoginPresenter.
    */
   public static LoginPresenter provide(LoginModule module, LoginPresenterImpl presenter) {
      module.provideLoginPresenter(presenter);
      Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (LoginPresenter) presenter;
   }

   @Override
   public LoginPresenter get() {
      // No instance is kept between calls.
      return proxyProvide(this.module, this.provider);
   }
}
