/*
 * Supplies the OkHttp response Cache by taking a Context from the held provider and asking
 * NetworkModule to build the cache from it. get goes through proxyProvide to provide, which throws
 * a NullPointerException with the shown message if the module returns null.
 */
package app.di.provider;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheDirFactory implements Provider<Cache> {
   public final Provider<Context> contextProvider;
   public final NetworkModule module;

   public CacheDirFactory(NetworkModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   public static CacheDirFactory create(NetworkModule module, Provider<Context> contextProvider) {
      return new CacheDirFactory(module, contextProvider);
   }

   public static Cache proxyProvide(NetworkModule module, Provider<Context> contextProvider) {
      return provide(module, contextProvider.get());
   }

   /**
    * Nothing is kept between calls: each get() builds a new Cache object over the same cache
    * directory.
    */
   public static Cache provide(NetworkModule module, Context context) {
      Cache cache = module.provideHttpCache(context);
      Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
      return cache;
   }

   @Override
   public Cache get() {
      return proxyProvide(this.module, this.contextProvider);
   }
}
