/*
 * Builds the OkHttp Interceptor by reading AppPreferencesImpl from the wrapped provider and
 * passing it to NetworkModule.provideAuthInterceptor. get calls proxyProvide, which resolves the
 * preferences and calls provide, which checks the module's result for null. Nothing is cached, so
 * every get returns whatever the module builds from the preferences the provider yields at that
 * moment.
 */
package app.core.injection.module;

import app.di.provider.NetworkModule;
import app.prefs.AppPreferencesImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Supplies the header interceptor from NetworkModule.provideAuthInterceptor.
 */
public final class AuthInterceptorFactory implements Provider<Interceptor> {
   public final NetworkModule module;
   public final Provider<AppPreferencesImpl> preferencesProvider;

   public AuthInterceptorFactory(NetworkModule module, Provider<AppPreferencesImpl> preferencesProvider) {
      this.module = module;
      this.preferencesProvider = preferencesProvider;
   }

   public static AuthInterceptorFactory create(NetworkModule module, Provider<AppPreferencesImpl> preferencesProvider) {
      return new AuthInterceptorFactory(module, preferencesProvider);
   }

   public static Interceptor proxyProvide(NetworkModule module, Provider<AppPreferencesImpl> preferencesProvider) {
      return provide(module, preferencesProvider.get());
   }

   /**
    * Static entry point for callers that already hold preferences; a null Interceptor throws
    * NullPointerException.
    */
   public static Interceptor provide(NetworkModule module, AppPreferencesImpl preferences) {
      Interceptor instance = module.provideAuthInterceptor(preferences);
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public Interceptor get() {
      return proxyProvide(this.module, this.preferencesProvider);
   }
}
