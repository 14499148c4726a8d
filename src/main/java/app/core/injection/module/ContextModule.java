package app.core.injection.module;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the application Context from AppModule.provideContext.
 */
public final class ContextModule implements Provider<Context> {
   public final AppModule module;

   public ContextModule(AppModule module) {
      this.module = module;
   }

   public static ContextModule create(AppModule module) {
      return new ContextModule(module);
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
