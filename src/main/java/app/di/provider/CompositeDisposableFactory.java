/*
 * Provider with no upstream dependency: each get() goes through proxyProvide and provide to
 * CompositeDisposableModule.provideCompositeDisposable and returns its result once it is non-null.
 */
package app.di.provider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Supplies the object built by CompositeDisposableModule.provideCompositeDisposable.
 */
public final class CompositeDisposableFactory implements Provider<CompositeDisposable> {
   public final CompositeDisposableModule module;

   public CompositeDisposableFactory(CompositeDisposableModule module) {
      this.module = module;
   }

   public static CompositeDisposableFactory create(CompositeDisposableModule module) {
      return new CompositeDisposableFactory(module);
   }

   public static CompositeDisposable proxyProvide(CompositeDisposableModule module) {
      return provide(module);
   }

   public static CompositeDisposable provide(CompositeDisposableModule module) {
      CompositeDisposable instance = module.provideCompositeDisposable();
      // A null from the module throws NullPointerException with this message. The shown module
      // builds a new container per call, so callers of get() do not share one.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public CompositeDisposable get() {
      return proxyProvide(this.module);
   }
}
