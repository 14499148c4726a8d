/*
 * Yields the data layer as IxmeVexApi. get() passes the repository provider to proxyProvide, which
 * resolves it and calls provide; provide maps the CompositeRepository through
 * DataModule.provideDataManager and rejects null. Nothing is cached here, so each get() asks
 * repositoryProvider again.
 */
package app.core.injection.module;

import app.data.api.CompositeRepository;
import app.data.api.IxmeVexApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the data layer from DataModule.provideDataManager.
 */
public final class DataManagerFactory implements Provider<IxmeVexApi> {
   public final DataModule module;
   public final Provider<CompositeRepository> repositoryProvider;

   public DataManagerFactory(DataModule module, Provider<CompositeRepository> repositoryProvider) {
      this.module = module;
      this.repositoryProvider = repositoryProvider;
   }

   public static DataManagerFactory create(DataModule module, Provider<CompositeRepository> repositoryProvider) {
      return new DataManagerFactory(module, repositoryProvider);
   }

   /**
    * Resolves the provider once per call, then delegates, so callers holding only a Provider share
    * the same path as get().
    */
   public static IxmeVexApi proxyProvide(DataModule module, Provider<CompositeRepository> repositoryProvider) {
      return provide(module, repositoryProvider.get());
   }

   public static IxmeVexApi provide(DataModule module, CompositeRepository repository) {
      IxmeVexApi instance = module.provideDataManager(repository);
      // provideDataManager returns its argument as is, so null here means repositoryProvider gave
      // null; checkNotNull throws NullPointerException.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public IxmeVexApi get() {
      return proxyProvide(this.module, this.repositoryProvider);
   }
}
