package app.di.provider;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import e.a.b_2;

import g.a.a;

/**
 * Builds the client with provideOkHttpClient, the variant that loads the raw-resource certificate.
 * clientProvider supplies the cache and serviceProvider supplies the header interceptor.
 */
public final class OkHttpClientFactory implements a {
   public final a<l.c_2> clientProvider;
   public final NetworkModule module;
   public final a<StethoInterceptor> interceptorProvider;
   public final a<l.i0.a> loggingProvider;
   public final a<l.w> serviceProvider;

   /**
    * Argument order is module, cache, Stetho, header interceptor, logging, which matches
    * provide(). The fields are declared in a different order.
    */
   public OkHttpClientFactory(NetworkModule module, a<l.c_2> clientProvider, a<StethoInterceptor> interceptorProvider, a<l.w> serviceProvider, a<l.i0.a> loggingProvider) {
      this.module = module;
      this.clientProvider = clientProvider;
      this.interceptorProvider = interceptorProvider;
      this.serviceProvider = serviceProvider;
      this.loggingProvider = loggingProvider;
   }

   public static OkHttpClientFactory create(NetworkModule module, a<l.c_2> clientProvider, a<StethoInterceptor> interceptorProvider, a<l.w> serviceProvider, a<l.i0.a> loggingProvider) {
      return new OkHttpClientFactory(module, clientProvider, interceptorProvider, serviceProvider, loggingProvider);
   }

   public static l.z proxyProvide(NetworkModule module, a<l.c_2> clientProvider, a<StethoInterceptor> interceptorProvider, a<l.w> serviceProvider, a<l.i0.a> loggingProvider) {
      // Every call pulls each dependency again and builds a new client.
      return provide(module, clientProvider.get(), interceptorProvider.get(), serviceProvider.get(), loggingProvider.get());
   }

   public static l.z provide(NetworkModule module, l.c_2 cache, StethoInterceptor stethoInterceptor, l.w headerInterceptor, l.i0.a loggingInterceptor) {
      l.z client = module.provideOkHttpClient(cache, stethoInterceptor, headerInterceptor, loggingInterceptor);
      b_2.b(client, "Cannot return null from a non-@Nullable @Provides method");
      return client;
   }

   @Override
   public l.z get() {
      return proxyProvide(this.module, this.clientProvider, this.interceptorProvider, this.serviceProvider, this.loggingProvider);
   }
}
