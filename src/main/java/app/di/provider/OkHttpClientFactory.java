/*
 * Supplies the OkHttpClient by resolving four providers (cache, Stetho interceptor, header
 * interceptor, logging interceptor) and handing the results to NetworkModule.provideOkHttpClient.
 * get delegates to proxyProvide, which calls each provider once per invocation, so every get()
 * builds a new client. provide then throws a NullPointerException if the module returns null.
 */
package app.di.provider;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Provider<OkHttpClient> {
   /**
    * Supplies the Cache that becomes the client's response cache.
    */
   public final Provider<Cache> clientProvider;
   public final NetworkModule module;
   public final Provider<StethoInterceptor> interceptorProvider;
   public final Provider<HttpLoggingInterceptor> loggingProvider;
   /**
    * Supplies the interceptor passed as headerInterceptor, which the module adds after the logging
    * interceptor.
    */
   public final Provider<Interceptor> serviceProvider;

   /**
    * The parameter order (cache, Stetho, header, logging) differs from the field declaration
    * order; create and proxyProvide use this same order.
    */
   public OkHttpClientFactory(NetworkModule module, Provider<Cache> clientProvider, Provider<StethoInterceptor> interceptorProvider, Provider<Interceptor> serviceProvider, Provider<HttpLoggingInterceptor> loggingProvider) {
      this.module = module;
      this.clientProvider = clientProvider;
      this.interceptorProvider = interceptorProvider;
      this.serviceProvider = serviceProvider;
      this.loggingProvider = loggingProvider;
   }

   public static OkHttpClientFactory create(NetworkModule module, Provider<Cache> clientProvider, Provider<StethoInterceptor> interceptorProvider, Provider<Interceptor> serviceProvider, Provider<HttpLoggingInterceptor> loggingProvider) {
      return new OkHttpClientFactory(module, clientProvider, interceptorProvider, serviceProvider, loggingProvider);
   }

   public static OkHttpClient proxyProvide(NetworkModule module, Provider<Cache> clientProvider, Provider<StethoInterceptor> interceptorProvider, Provider<Interceptor> serviceProvider, Provider<HttpLoggingInterceptor> loggingProvider) {
      // Argument order must match provideOkHttpClient's parameters. Because HttpLoggingInterceptor
      // is itself an Interceptor, swapping the header and logging providers would still compile
      // but add the interceptors in the wrong roles.
      return provide(module, clientProvider.get(), interceptorProvider.get(), serviceProvider.get(), loggingProvider.get());
   }

   public static OkHttpClient provide(NetworkModule module, Cache cache, StethoInterceptor stethoInterceptor, Interceptor headerInterceptor, HttpLoggingInterceptor loggingInterceptor) {
      OkHttpClient client = module.provideOkHttpClient(cache, stethoInterceptor, headerInterceptor, loggingInterceptor);
      Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
      return client;
   }

   @Override
   public OkHttpClient get() {
      return proxyProvide(this.module, this.clientProvider, this.interceptorProvider, this.serviceProvider, this.loggingProvider);
   }
}
