package app.di.provider;

import app.data.api2.TextOperationsApi;

import e.a.b_2;

import g.a.a;

/**
 * Creates TextOperationsApi from the Retrofit instance the provider supplies. The base URL depends
 * on how the provider is wired.
 */
public final class RetrofitServiceFactory implements a {
   public final NetworkModule module;
   public final a<p.n_2> provider;

   public RetrofitServiceFactory(NetworkModule module, a<p.n_2> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static RetrofitServiceFactory create(NetworkModule module, a<p.n_2> provider) {
      return new RetrofitServiceFactory(module, provider);
   }

   public static TextOperationsApi proxyProvide(NetworkModule module, a<p.n_2> provider) {
      return provide(module, provider.get());
   }

   public static TextOperationsApi provide(NetworkModule module, p.n_2 retrofit) {
      TextOperationsApi service = module.provideScanService(retrofit);
      b_2.b(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }

   @Override
   public TextOperationsApi get() {
      return proxyProvide(this.module, this.provider);
   }
}
