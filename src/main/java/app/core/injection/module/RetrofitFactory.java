/*
 * Supplies the Retrofit built by NetworkModule.provideRetrofit. get() hands clientProvider to
 * proxyProvide, which resolves one OkHttpClient and calls provide; provide calls the module and
 * rejects a null result. This and the other Retrofit factory share a type and differ only in the
 * module method called.
 */
package app.core.injection.module;

import app.di.provider.NetworkModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit of NetworkModule.provideRetrofit on the pinned client.
 */
public final class RetrofitFactory implements Provider<Retrofit> {
   public final NetworkModule module;
   public final Provider<OkHttpClient> clientProvider;

   public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
      this.module = module;
      this.clientProvider = clientProvider;
   }

   public static RetrofitFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
      return new RetrofitFactory(module, clientProvider);
   }

   public static Retrofit proxyProvide(NetworkModule module, Provider<OkHttpClient> clientProvider) {
      // Resolves the client once per call, so each Retrofit is built on whatever client the
      // provider returns at that moment.
      return provide(module, clientProvider.get());
   }

   public static Retrofit provide(NetworkModule module, OkHttpClient client) {
      Retrofit instance = module.provideRetrofit(client);
      // Throws NullPointerException with the fixed message if provideRetrofit returns null.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public Retrofit get() {
      return proxyProvide(this.module, this.clientProvider);
   }
}
