/*
 * Supplies ResponseAsyncDao by resolving a MyAppDb and passing it to
 * DatabaseModule.provideResponseDao, which wraps a DAO taken from that database in a new
 * ResponseAsyncDaoImpl. Each get() asks databaseProvider again and produces a new wrapper; a null
 * result is rejected.
 */
package app.core.injection.module;

import app.data.response.ResponseAsyncDao;

import com.ixmevex.data.db.MyAppDb;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the configuration DAO from DatabaseModule.provideResponseDao.
 */
public final class ResponseDaoFactory implements Provider<ResponseAsyncDao> {
   public final DatabaseModule module;
   public final Provider<MyAppDb> databaseProvider;

   public ResponseDaoFactory(DatabaseModule module, Provider<MyAppDb> databaseProvider) {
      this.module = module;
      this.databaseProvider = databaseProvider;
   }

   public static ResponseDaoFactory create(DatabaseModule module, Provider<MyAppDb> databaseProvider) {
      return new ResponseDaoFactory(module, databaseProvider);
   }

   public static ResponseAsyncDao proxyProvide(DatabaseModule module, Provider<MyAppDb> databaseProvider) {
      // Resolves the database once per call; nothing is kept between calls.
      return provide(module, databaseProvider.get());
   }

   public static ResponseAsyncDao provide(DatabaseModule module, MyAppDb database) {
      // A new ResponseAsyncDaoImpl on every call, because the module method constructs one each
      // time.
      ResponseAsyncDao instance = module.provideResponseDao(database);
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public ResponseAsyncDao get() {
      return proxyProvide(this.module, this.databaseProvider);
   }
}
