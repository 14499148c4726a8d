/*
 * Supplies the Retrofit built by NetworkModule.provideOmniRetrofit. get() passes clientProvider to
 * proxyProvide, which resolves an OkHttpClient and calls provide; provide calls the module and
 * rejects a null result. Both this and the other Retrofit factory implement Provider of Retrofit,
 * and they differ only in which module method they call.
 */
package app.core.injection.module;

import app.di.provider.NetworkModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit of NetworkModule.provideOmniRetrofit.
 */
public final class OmniRetrofitFactory implements Provider<Retrofit> {
   public final NetworkModule module;
   public final Provider<OkHttpClient> clientProvider;

   public OmniRetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
      this.module = module;
      this.clientProvider = clientProvider;
   }

   public static OmniRetrofitFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
      return new OmniRetrofitFactory(module, clientProvider);
   }

   public static Retrofit proxyProvide(NetworkModule module, Provider<OkHttpClient> clientProvider) {
      // Resolves the client once per call, so the Retrofit is built on whatever client the
      // provider returns at that moment.
      return provide(module, clientProvider.get());
   }

   public static Retrofit provide(NetworkModule module, OkHttpClient client) {
      Retrofit instance = module.provideOmniRetrofit(client);
      // Throws NullPointerException with the fixed message if provideOmniRetrofit returns null.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public Retrofit get() {
      return proxyProvide(this.module, this.clientProvider);
   }
}
