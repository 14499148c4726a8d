/*
 * Yields preferences as AppPreferences. get() hands preferencesProvider to proxyProvide, which
 * resolves one AppPreferencesImpl and passes it to provide; provide maps it through
 * DataModule.providePreferences and rejects null. The factory holds no instance, so each get()
 * asks the provider again.
 */
package app.core.injection.module;

import app.prefs.AppPreferences;
import app.prefs.AppPreferencesImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the preferences from DataModule.providePreferences.
 */
public final class PreferencesFactory implements Provider<AppPreferences> {
   public final DataModule module;
   public final Provider<AppPreferencesImpl> preferencesProvider;

   public PreferencesFactory(DataModule module, Provider<AppPreferencesImpl> preferencesProvider) {
      this.module = module;
      this.preferencesProvider = preferencesProvider;
   }

   public static PreferencesFactory create(DataModule module, Provider<AppPreferencesImpl> preferencesProvider) {
      return new PreferencesFactory(module, preferencesProvider);
   }

   public static AppPreferences proxyProvide(DataModule module, Provider<AppPreferencesImpl> preferencesProvider) {
      // Resolves the provider exactly once per call, then delegates, so the Provider-based path
      // and get() behave the same.
      return provide(module, preferencesProvider.get());
   }

   public static AppPreferences provide(DataModule module, AppPreferencesImpl preferences) {
      AppPreferences instance = module.providePreferences(preferences);
      // providePreferences returns its argument as is, so null here means the provider gave null;
      // checkNotNull then throws NullPointerException.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public AppPreferences get() {
      return proxyProvide(this.module, this.preferencesProvider);
   }
}
