package app.di.provider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Supplies the object built by CacheModule.provideCache.
 */
public final class CacheFactory implements Provider<CompositeDisposable> {
   public final CacheModule module;

   public CacheFactory(CacheModule module) {
      this.module = module;
   }

   public static CacheFactory create(CacheModule module) {
      return new CacheFactory(module);
   }

   public static CompositeDisposable proxyProvide(CacheModule module) {
      return provide(module);
   }

   public static CompositeDisposable provide(CacheModule module) {
      CompositeDisposable instance = module.provideCache();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public CompositeDisposable get() {
      return proxyProvide(this.module);
   }
}
