/*
 * Supplies BankAsyncDao by fetching the database from the wrapped provider and calling
 * DatabaseModule.provideBankDao with it. The call chain is get, proxyProvide, provide, and the
 * last step rejects a null DAO. No result is stored here.
 */
package app.core.injection.module;

import app.data.bank.BankAsyncDao;

import com.ixmevex.data.db.MyAppDb;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the bank DAO from DatabaseModule.provideBankDao.
 */
public final class BankDaoFactory implements Provider<BankAsyncDao> {
   public final DatabaseModule module;
   public final Provider<MyAppDb> databaseProvider;

   public BankDaoFactory(DatabaseModule module, Provider<MyAppDb> databaseProvider) {
      this.module = module;
      this.databaseProvider = databaseProvider;
   }

   public static BankDaoFactory create(DatabaseModule module, Provider<MyAppDb> databaseProvider) {
      return new BankDaoFactory(module, databaseProvider);
   }

   /**
    * Resolves the database provider at call time, so the database is obtained only when a DAO is
    * requested.
    */
   public static BankAsyncDao proxyProvide(DatabaseModule module, Provider<MyAppDb> databaseProvider) {
      return provide(module, databaseProvider.get());
   }

   /**
    * A null from provideBankDao throws NullPointerException with the message below.
    */
   public static BankAsyncDao provide(DatabaseModule module, MyAppDb database) {
      BankAsyncDao instance = module.provideBankDao(database);
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public BankAsyncDao get() {
      return proxyProvide(this.module, this.databaseProvider);
   }
}
