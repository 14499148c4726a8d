/*
 * Yields the local store as LocalRepository. get() hands repositoryProvider to proxyProvide, which
 * resolves one RepositoryImpl and passes it to provide; provide maps it through
 * DataModule.provideLocalRepository and rejects null. The factory keeps no instance of its own, so
 * every get() resolves the provider again.
 */
package app.core.injection.module;

import app.data.repository.LocalRepository;
import app.data.repository.RepositoryImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the local store from DataModule.provideLocalRepository.
 */
public final class LocalRepositoryFactory implements Provider<LocalRepository> {
   public final DataModule module;
   public final Provider<RepositoryImpl> repositoryProvider;

   public LocalRepositoryFactory(DataModule module, Provider<RepositoryImpl> repositoryProvider) {
      this.module = module;
      this.repositoryProvider = repositoryProvider;
   }

   public static LocalRepositoryFactory create(DataModule module, Provider<RepositoryImpl> repositoryProvider) {
      return new LocalRepositoryFactory(module, repositoryProvider);
   }

   /**
    * Resolves the provider once per call before delegating to provide.
    */
   public static LocalRepository proxyProvide(DataModule module, Provider<RepositoryImpl> repositoryProvider) {
      return provide(module, repositoryProvider.get());
   }

   public static LocalRepository provide(DataModule module, RepositoryImpl repository) {
      LocalRepository instance = module.provideLocalRepository(repository);
      // provideLocalRepository returns its argument unchanged, so null here comes from
      // repositoryProvider and ends in NullPointerException.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public LocalRepository get() {
      return proxyProvide(this.module, this.repositoryProvider);
   }
}
