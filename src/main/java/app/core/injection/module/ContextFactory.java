/*
 * Supplies Context from AppModule, which keeps the application context of the Context it was built
 * with, so callers get that application context rather than the context passed in. get,
 * proxyProvide and provide form a chain that ends in a null check.
 */
package app.core.injection.module;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the application Context from AppModule.provideContext.
 */
public final class ContextFactory implements Provider<Context> {
   public final AppModule module;

   public ContextFactory(AppModule module) {
      this.module = module;
   }

   public static ContextFactory create(AppModule module) {
      return new ContextFactory(module);
   }

   public static Context proxyProvide(AppModule module) {
      return provide(module);
   }

   public static Context provide(AppModule module) {
      Context instance = module.provideContext();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public Context get() {
      return proxyProvide(this.module);
   }
}
