package app.core.injection.module;

import android.content.Context;

import androidx.room.Room;

import app.data.bank.BankAsyncDao;
import app.data.bank.BankAsyncDaoImpl;
import app.data.notification.RxNotificationDao;
import app.data.notification.RxNotificationDaoImpl;
import app.data.response.ResponseAsyncDao;
import app.data.response.ResponseAsyncDaoImpl;
import app.db.sqlcipher.SqlCipherOpenFactory;
import app.user.db.RxUserDao;
import app.user.db.RxUserDaoAdapter;

import com.ixmevex.data.db.MyAppDb;

import java.nio.charset.StandardCharsets;

/**
 * Database module: opens the app's Room database through SQLCipher and wraps its DAOs for Rx use.
 * The passphrase is not held by this program: it is read from the setting
 * {@code DatabaseModule.passphrase}, which reads as empty when unset.
 */
public class DatabaseModule {
   /**
    * File name of the database.
    */
   public static final String DATABASE_NAME = "MyAppDb";

   public MyAppDb provideDatabase(Context context) {
      byte[] passphrase = System.getProperty("DatabaseModule.passphrase", "").getBytes(StandardCharsets.UTF_8);
      return Room.databaseBuilder(context, MyAppDb.class, DATABASE_NAME)
            .openHelperFactory(new SqlCipherOpenFactory(passphrase))
            .build();
   }

   public RxUserDao provideUserDao(MyAppDb database) {
      return new RxUserDaoAdapter(database.responseDao());
   }

   public BankAsyncDao provideBankDao(MyAppDb database) {
      return new BankAsyncDaoImpl(database.userDao());
   }

   public RxNotificationDao provideNotificationDao(MyAppDb database) {
      return new RxNotificationDaoImpl(database.bankDetailsDao());
   }

   public ResponseAsyncDao provideResponseDao(MyAppDb database) {
      return new ResponseAsyncDaoImpl(database.notificationDao());
   }
}
