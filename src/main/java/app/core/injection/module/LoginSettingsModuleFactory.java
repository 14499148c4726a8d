/*
 * Supplies ProfileEditPresenter by mapping a ProfileEditPresenterImpl through
 * LoginSettingsModule.provideLoginSettings. Control runs get(), then proxyProvide, which resolves
 * the provider, then provide, which calls the module and rejects a null result. No value is held
 * between calls, so each get() asks the provider afresh.
 */
package app.core.injection.module;

import app.profileedit.presenter.ProfileEditPresenter;
import app.profileedit.presenter.ProfileEditPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ProfileEditPresenter by passing the provider's implementation through LoginSettingsModule.
 */
public final class LoginSettingsModuleFactory implements Provider<ProfileEditPresenter> {
   public final LoginSettingsModule module;
   public final Provider<ProfileEditPresenterImpl> provider;

   public LoginSettingsModuleFactory(LoginSettingsModule module, Provider<ProfileEditPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static LoginSettingsModuleFactory create(LoginSettingsModule module, Provider<ProfileEditPresenterImpl> provider) {
      return new LoginSettingsModuleFactory(module, provider);
   }

   /**
    * Resolves the provider once, then delegates, so a caller holding only the Provider takes the
    * same path as get().
    */
   public static ProfileEditPresenter proxyProvide(LoginSettingsModule module, Provider<ProfileEditPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   public static ProfileEditPresenter provide(LoginSettingsModule module, ProfileEditPresenterImpl presenter) {
      ProfileEditPresenter instance = module.provideLoginSettings(presenter);
      // provideLoginSettings returns its argument unchanged, so a null implementation from the
      // provider surfaces here as NullPointerException.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public ProfileEditPresenter get() {
      return proxyProvide(this.module, this.provider);
   }
}
