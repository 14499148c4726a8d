/*
 * Supplies ApiService by taking a Retrofit from the wrapped provider and passing it to
 * NetworkModule.provideReceiptService. get, proxyProvide and provide form one chain: the provider
 * is resolved to a Retrofit instance, and the module's result is then checked. No caching, so each
 * get calls the module again.
 */
package app.core.injection.module;

import app.data.api2.ApiService;
import app.di.provider.NetworkModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the API service from NetworkModule.provideReceiptService.
 */
public final class ApiServiceFactory implements Provider<ApiService> {
   public final NetworkModule module;
   public final Provider<Retrofit> retrofitProvider;

   public ApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   public static ApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      return new ApiServiceFactory(module, retrofitProvider);
   }

   public static ApiService proxyProvide(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      return provide(module, retrofitProvider.get());
   }

   /**
    * When the module returns null this throws NullPointerException with the message below, so no
    * null is ever returned.
    */
   public static ApiService provide(NetworkModule module, Retrofit retrofit) {
      ApiService instance = module.provideReceiptService(retrofit);
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public ApiService get() {
      return proxyProvide(this.module, this.retrofitProvider);
   }
}
