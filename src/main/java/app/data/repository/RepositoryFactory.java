/*
 * Builds RepositoryImpl instances for dependency injection, holding one Provider for each DAO the
 * repository needs. Every provider is resolved at the moment of creation. Each call therefore
 * yields a fresh repository built from whatever the providers return at that time, and nothing is
 * cached here.
 */
package app.data.repository;

import app.data.bank.BankAsyncDao;
import app.data.notification.RxNotificationDao;
import app.data.response.ResponseAsyncDao;
import app.user.db.RxUserDao;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider<RepositoryImpl> {
  public final Provider<RxUserDao> chequeDaoProvider;

  public final Provider<BankAsyncDao> serviceDaoProvider;

  public final Provider<RxNotificationDao> cacheDaoProvider;

  public final Provider<ResponseAsyncDao> historyDaoProvider;

  public RepositoryFactory(Provider<RxUserDao> chequeDaoProvider,
      Provider<BankAsyncDao> serviceDaoProvider, Provider<RxNotificationDao> cacheDaoProvider,
      Provider<ResponseAsyncDao> historyDaoProvider) {
    this.chequeDaoProvider = chequeDaoProvider;
    this.serviceDaoProvider = serviceDaoProvider;
    this.cacheDaoProvider = cacheDaoProvider;
    this.historyDaoProvider = historyDaoProvider;
  }

  /**
   * Returns a new repository on every call; sharing one repository across callers depends on
   * whatever scope wraps this provider.
   */
  @Override
  public RepositoryImpl get() {
    return newInstance(chequeDaoProvider, serviceDaoProvider, cacheDaoProvider, historyDaoProvider);
  }

  /**
   * A static entry point equivalent to the constructor, so the factory can be wired without
   * calling new.
   */
  public static RepositoryFactory create(Provider<RxUserDao> chequeDaoProvider,
      Provider<BankAsyncDao> serviceDaoProvider, Provider<RxNotificationDao> cacheDaoProvider,
      Provider<ResponseAsyncDao> historyDaoProvider) {
    return new RepositoryFactory(chequeDaoProvider, serviceDaoProvider, cacheDaoProvider, historyDaoProvider);
  }

  /**
   * Calls get() on each provider in the order user, bank, notification, response, which must match
   * the RepositoryImpl constructor's parameter order exactly.
   */
  public static RepositoryImpl newInstance(Provider<RxUserDao> chequeDaoProvider,
      Provider<BankAsyncDao> serviceDaoProvider, Provider<RxNotificationDao> cacheDaoProvider,
      Provider<ResponseAsyncDao> historyDaoProvider) {
    return new RepositoryImpl(chequeDaoProvider.get(), serviceDaoProvider.get(), cacheDaoProvider.get(), historyDaoProvider.get());
  }
}
