/*
 * Supplies the app's MyAppDb by resolving a Context and passing it to
 * DatabaseModule.provideDatabase, then checking the result for null. Because provideDatabase runs
 * Room's builder and build() on every call, each get() here produces a new database object.
 */
package app.core.injection.module;

import android.content.Context;

import com.ixmevex.data.db.MyAppDb;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Room database from DatabaseModule.provideDatabase.
 */
public final class DatabaseFactory implements Provider<MyAppDb> {
   public final DatabaseModule module;
   public final Provider<Context> contextProvider;

   public DatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   public static DatabaseFactory create(DatabaseModule module, Provider<Context> contextProvider) {
      return new DatabaseFactory(module, contextProvider);
   }

   /**
    * Takes the Context from the provider at call time, so the database is bound to whatever
    * Context that provider returns then.
    */
   public static MyAppDb proxyProvide(DatabaseModule module, Provider<Context> contextProvider) {
      return provide(module, contextProvider.get());
   }

   public static MyAppDb provide(DatabaseModule module, Context context) {
      // provideDatabase reads the passphrase setting at this moment, so a change to it affects
      // only databases built afterwards.
      MyAppDb instance = module.provideDatabase(context);
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public MyAppDb get() {
      return proxyProvide(this.module, this.contextProvider);
   }
}
