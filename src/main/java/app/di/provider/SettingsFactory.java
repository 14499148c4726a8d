/*
 * Supplies ProfileSettingsPresenter through SettingsModule. get() passes the stored provider to
 * proxyProvide, which takes one implementation and calls provide. provide keeps the value
 * SettingsModule returns, null-checks it and returns it.
 */
package app.di.provider;

import app.profile.presenter.ProfileSettingsPresenter;
import app.profile.presenter.ProfileSettingsPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ProfileSettingsPresenter by passing the provider's implementation through SettingsModule.
 */
public final class SettingsFactory implements Provider<ProfileSettingsPresenter> {
   public final SettingsModule module;
   public final Provider<ProfileSettingsPresenterImpl> provider;

   public SettingsFactory(SettingsModule module, Provider<ProfileSettingsPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static SettingsFactory create(SettingsModule module, Provider<ProfileSettingsPresenterImpl> provider) {
      return new SettingsFactory(module, provider);
   }

   public static ProfileSettingsPresenter proxyProvide(SettingsModule module, Provider<ProfileSettingsPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   public static ProfileSettingsPresenter provide(SettingsModule module, ProfileSettingsPresenterImpl presenter) {
      // The module's result, not the raw argument, is what gets checked and returned, so anything
      // provideSettings does to the value reaches the caller.
      ProfileSettingsPresenter instance = module.provideSettings(presenter);
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public ProfileSettingsPresenter get() {
      // No caching happens here.
      return proxyProvide(this.module, this.provider);
   }
}
