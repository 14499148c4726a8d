/*
 * Builds an OkHttpClient from four dependencies. get() passes its four providers to proxyProvide,
 * which resolves each once and calls provide, which hands them to
 * NetworkModule.provideUnsafeOkHttpClient and rejects a null result. Nothing is cached, so every
 * get() resolves all four providers again and calls the module anew.
 */
package app.core.injection.module;

import app.di.provider.NetworkModule;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the client of NetworkModule.provideUnsafeOkHttpClient, which trusts the platform
 * certificates.
 */
public final class UnsafeOkHttpClientFactory implements Provider<OkHttpClient> {
   public final NetworkModule module;
   /**
    * Response cache given to the client; resolved afresh on each get().
    */
   public final Provider<Cache> cacheProvider;
   public final Provider<StethoInterceptor> stethoProvider;
   /**
    * Typed only as Interceptor, so any interceptor bound to that type in the graph is the one
    * passed as the header interceptor.
    */
   public final Provider<Interceptor> headerProvider;
   public final Provider<HttpLoggingInterceptor> loggingProvider;

   /**
    * Stores all five references without null checks; a null one fails only when get() runs.
    */
   public UnsafeOkHttpClientFactory(NetworkModule module, Provider<Cache> cacheProvider, Provider<StethoInterceptor> stethoProvider, Provider<Interceptor> headerProvider, Provider<HttpLoggingInterceptor> loggingProvider) {
      this.module = module;
      this.cacheProvider = cacheProvider;
      this.stethoProvider = stethoProvider;
      this.headerProvider = headerProvider;
      this.loggingProvider = loggingProvider;
   }

   public static UnsafeOkHttpClientFactory create(NetworkModule module, Provider<Cache> cacheProvider, Provider<StethoInterceptor> stethoProvider, Provider<Interceptor> headerProvider, Provider<HttpLoggingInterceptor> loggingProvider) {
      return new UnsafeOkHttpClientFactory(module, cacheProvider, stethoProvider, headerProvider, loggingProvider);
   }

   public static OkHttpClient proxyProvide(NetworkModule module, Provider<Cache> cacheProvider, Provider<StethoInterceptor> stethoProvider, Provider<Interceptor> headerProvider, Provider<HttpLoggingInterceptor> loggingProvider) {
      // Java evaluates arguments left to right, so the providers are resolved in the order cache,
      // Stetho, header, logging; an exception from one stops the ones after it from being asked.
      return provide(module, cacheProvider.get(), stethoProvider.get(), headerProvider.get(), loggingProvider.get());
   }

   /**
    * The argument order must match provideUnsafeOkHttpClient, since the two interceptor
    * parameters, typed StethoInterceptor and Interceptor, are told apart only by position and
    * type.
    */
   public static OkHttpClient provide(NetworkModule module, Cache cache, StethoInterceptor stethoInterceptor, Interceptor headerInterceptor, HttpLoggingInterceptor loggingInterceptor) {
      OkHttpClient instance = module.provideUnsafeOkHttpClient(cache, stethoInterceptor, headerInterceptor, loggingInterceptor);
      // Throws NullPointerException with the fixed message if the module returns null.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public OkHttpClient get() {
      return proxyProvide(this.module, this.cacheProvider, this.stethoProvider, this.headerProvider, this.loggingProvider);
   }
}
