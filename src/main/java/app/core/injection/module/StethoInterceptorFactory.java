/*
 * Supplies the StethoInterceptor from NetworkModule.provideStethoInterceptor. It has no
 * dependencies, so get() only calls the module and checks the result for null.
 */
package app.core.injection.module;

import app.di.provider.NetworkModule;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Stetho network interceptor from NetworkModule.provideStethoInterceptor.
 */
public final class StethoInterceptorFactory implements Provider<StethoInterceptor> {
   public final NetworkModule module;

   /**
    * Stores the module without a null check; a null module fails only when get() runs.
    */
   public StethoInterceptorFactory(NetworkModule module) {
      this.module = module;
   }

   public static StethoInterceptorFactory create(NetworkModule module) {
      return new StethoInterceptorFactory(module);
   }

   public static StethoInterceptor proxyProvide(NetworkModule module) {
      return provide(module);
   }

   public static StethoInterceptor provide(NetworkModule module) {
      // Calls the module on every request; this class caches nothing.
      StethoInterceptor instance = module.provideStethoInterceptor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public StethoInterceptor get() {
      return proxyProvide(this.module);
   }
}
