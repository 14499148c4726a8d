package app.di.provider;

import f.c.p.a;

public class CacheModule {
   /**
    * Creates a new instance on every call, so there is no sharing at this level.
    */
   public a provideCache() {
      return new a();
   }
}
