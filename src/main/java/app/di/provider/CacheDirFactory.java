package app.di.provider;

import android.content.Context;

import e.a.b_2;

import g.a.a;

/**
 * Supplies the HTTP cache from NetworkModule.provideHttpCache, placed in the injected Context's
 * cache directory.
 */
public final class CacheDirFactory implements a {
   public final a<Context> contextProvider;
   public final NetworkModule module;

   public CacheDirFactory(NetworkModule module, a<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   public static CacheDirFactory create(NetworkModule module, a<Context> contextProvider) {
      return new CacheDirFactory(module, contextProvider);
   }

   public static l.c_2 proxyProvide(NetworkModule module, a<Context> contextProvider) {
      return provide(module, contextProvider.get());
   }

   /**
    * The Context is taken fresh from its provider on each call.
    */
   public static l.c_2 provide(NetworkModule module, Context context) {
      l.c_2 cache = module.provideHttpCache(context);
      b_2.b(cache, "Cannot return null from a non-@Nullable @Provides method");
      return cache;
   }

   @Override
   public l.c_2 get() {
      return proxyProvide(this.module, this.contextProvider);
   }
}
