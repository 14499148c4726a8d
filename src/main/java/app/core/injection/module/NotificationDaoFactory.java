/*
 * Supplies RxNotificationDao by resolving a MyAppDb and passing it to
 * DatabaseModule.provideNotificationDao, which wraps a DAO taken from that database in a new
 * RxNotificationDaoImpl. Each get() resolves databaseProvider again and builds a new wrapper; a
 * null result is rejected.
 */
package app.core.injection.module;

import app.data.notification.RxNotificationDao;

import com.ixmevex.data.db.MyAppDb;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the notification DAO from DatabaseModule.provideNotificationDao.
 */
public final class NotificationDaoFactory implements Provider<RxNotificationDao> {
   public final DatabaseModule module;
   public final Provider<MyAppDb> databaseProvider;

   public NotificationDaoFactory(DatabaseModule module, Provider<MyAppDb> databaseProvider) {
      this.module = module;
      this.databaseProvider = databaseProvider;
   }

   public static NotificationDaoFactory create(DatabaseModule module, Provider<MyAppDb> databaseProvider) {
      return new NotificationDaoFactory(module, databaseProvider);
   }

   public static RxNotificationDao proxyProvide(DatabaseModule module, Provider<MyAppDb> databaseProvider) {
      // Asks databaseProvider for the database once per call; no instance is kept between calls.
      return provide(module, databaseProvider.get());
   }

   public static RxNotificationDao provide(DatabaseModule module, MyAppDb database) {
      // A new RxNotificationDaoImpl on every call, since the module method constructs one each
      // time.
      RxNotificationDao instance = module.provideNotificationDao(database);
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public RxNotificationDao get() {
      return proxyProvide(this.module, this.databaseProvider);
   }
}
