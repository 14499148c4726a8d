package app.core.injection.module;

import android.content.Context;

import androidx.room.Room;

import app.data.bank.BankAsyncDao;
import app.data.bank.BankAsyncDaoImpl;
import app.data.notification.RxNotificationDao;
import app.data.notification.RxNotificationDaoImpl;
import app.data.response.ResponseAsyncDao;
import app.data.response.ResponseAsyncDaoImpl;
import app.user.db.RxUserDao;
import app.user.db.RxUserDaoAdapter;

import com.ixmevex.data.db.MyAppDb;

/**
 * Database module: opens the app's Room database and wraps its DAOs for Rx use.
 */
public class DatabaseModule {
   /**
    * File name of the database.
    */
   public static final String DATABASE_NAME = "MyAppDb";

   public MyAppDb provideDatabase(Context context) {
      return Room.databaseBuilder(context, MyAppDb.class, DATABASE_NAME).build();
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
