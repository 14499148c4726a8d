/*
 * Wraps DatabaseModule.provideUserDao as a Provider of the user DAO. Each get() asks
 * databaseProvider for the database and passes it to the module through provide, which throws a
 * NullPointerException with the given message if the module returns null. create and the
 * constructor only store the two inputs, and nothing is cached, so every get() calls the module
 * again.
 */
package app.core.injection.module;

import app.user.db.RxUserDao;

import com.ixmevex.data.db.MyAppDb;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the user DAO from DatabaseModule.provideUserDao.
 */
public final class UserDaoFactory implements Provider<RxUserDao> {
   public final DatabaseModule module;
   public final Provider<MyAppDb> databaseProvider;

   public UserDaoFactory(DatabaseModule module, Provider<MyAppDb> databaseProvider) {
      this.module = module;
      this.databaseProvider = databaseProvider;
   }

   public static UserDaoFactory create(DatabaseModule module, Provider<MyAppDb> databaseProvider) {
      return new UserDaoFactory(module, databaseProvider);
   }

   public static RxUserDao proxyProvide(DatabaseModule module, Provider<MyAppDb> databaseProvider) {
      // The database is fetched here, on each call, not when the factory is built.
      return provide(module, databaseProvider.get());
   }

   public static RxUserDao provide(DatabaseModule module, MyAppDb database) {
      RxUserDao instance = module.provideUserDao(database);
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public RxUserDao get() {
      return proxyProvide(this.module, this.databaseProvider);
   }
}
