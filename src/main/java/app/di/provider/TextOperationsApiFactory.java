/*
 * Produces TextOperationsApi for injection from a Retrofit instance. get() hands the stored
 * Retrofit provider to proxyProvide, which fetches one Retrofit and calls provide. provide asks
 * NetworkModule's provideScanService for the service and null-checks what it returns.
 */
package app.di.provider;

import app.data.api2.TextOperationsApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates TextOperationsApi from the Retrofit instance the provider supplies. The base URL depends
 * on how the provider is wired.
 */
public final class TextOperationsApiFactory implements Provider<TextOperationsApi> {
   public final NetworkModule module;
   public final Provider<Retrofit> provider;

   public TextOperationsApiFactory(NetworkModule module, Provider<Retrofit> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static TextOperationsApiFactory create(NetworkModule module, Provider<Retrofit> provider) {
      return new TextOperationsApiFactory(module, provider);
   }

   public static TextOperationsApi proxyProvide(NetworkModule module, Provider<Retrofit> provider) {
      return provide(module, provider.get());
   }

   public static TextOperationsApi provide(NetworkModule module, Retrofit retrofit) {
      // The service is whatever provideScanService returns for the given Retrofit. A null return
      // is rejected on the next line with NullPointerException.
      TextOperationsApi service = module.provideScanService(retrofit);
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }

   @Override
   public TextOperationsApi get() {
      return proxyProvide(this.module, this.provider);
   }
}
