package app.di.provider;

import e.a.b_2;

import g.a.a;

/**
 * Supplies the object built by CacheModule.provideCache.
 */
public final class CacheFactory implements a {
   public final CacheModule module;

   public CacheFactory(CacheModule module) {
      this.module = module;
   }

   public static CacheFactory create(CacheModule module) {
      return new CacheFactory(module);
   }

   public static f.c.p.a proxyProvide(CacheModule module) {
      return provide(module);
   }

   public static f.c.p.a provide(CacheModule module) {
      f.c.p.a instance = module.provideCache();
      b_2.b(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public f.c.p.a get() {
      return proxyProvide(this.module);
   }
}
