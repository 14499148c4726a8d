/*
 * Wraps ResetPasswordPresenterModule as a javax.inject Provider of ResetPasswordPresenter. Each
 * get() takes a value from the implementation provider and passes it to provide, which calls the
 * module's providePresenter and rejects a null result.
 */
package app.di.provider;

import app.resetpassword.mvp.ResetPasswordPresenter;
import app.resetpassword.mvp.ResetPasswordPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ResetPasswordPresenter by routing the provider's implementation through ResetPasswordPresenterModule.
 */
public final class ResetPasswordPresenterModuleFactory implements Provider<ResetPasswordPresenter> {
   public final ResetPasswordPresenterModule module;
   public final Provider<ResetPasswordPresenterImpl> provider;

   public ResetPasswordPresenterModuleFactory(ResetPasswordPresenterModule module, Provider<ResetPasswordPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ResetPasswordPresenterModuleFactory create(ResetPasswordPresenterModule module, Provider<ResetPasswordPresenterImpl> provider) {
      return new ResetPasswordPresenterModuleFactory(module, provider);
   }

   public static ResetPasswordPresenter provide(ResetPasswordPresenterModule module, ResetPasswordPresenterImpl presenter) {
      // checkNotNull returns its argument when it is non-null and otherwise throws
      // NullPointerException with this message. A null implementation does reach it, because the
      // module returns its argument unchanged.
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ResetPasswordPresenter get() {
      return provide(this.module, this.provider.get());
   }
}
