/*
 * Turns a provider of ForgotPasswordPresenterImpl into a provider of ForgotPasswordPresenter.
 * Construction and create only store the module and provider. Each get() reads the provider once
 * and hands the instance to provide, which runs it through ForgotPasswordModule.providePresenter.
 */
package app.di.provider;

import app.forgotpassword.presenter.ForgotPasswordPresenter;
import app.forgotpassword.presenter.ForgotPasswordPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ForgotPasswordPresenter by routing the provider's implementation through ForgotPasswordModule.
 */
public final class ForgotPasswordModule_ProvidePresenterFactory implements Provider<ForgotPasswordPresenter> {
   public final ForgotPasswordModule module;
   public final Provider<ForgotPasswordPresenterImpl> provider;

   public ForgotPasswordModule_ProvidePresenterFactory(ForgotPasswordModule module, Provider<ForgotPasswordPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ForgotPasswordModule_ProvidePresenterFactory create(ForgotPasswordModule module, Provider<ForgotPasswordPresenterImpl> provider) {
      return new ForgotPasswordModule_ProvidePresenterFactory(module, provider);
   }

   public static ForgotPasswordPresenter provide(ForgotPasswordModule module, ForgotPasswordPresenterImpl presenter) {
      // checkNotNull returns the module's result when it is non-null and otherwise throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ForgotPasswordPresenter get() {
      // No result is cached, so any sharing depends on the provider.
      return provide(this.module, this.provider.get());
   }
}
