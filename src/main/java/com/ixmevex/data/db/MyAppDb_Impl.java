/*
 * Room implementation of MyAppDb for schema version 1, covering four tables: user, bankDetails,
 * Responses and notification. createOpenHelper hands SQLite a RoomOpenHelper whose delegate
 * creates, drops and validates those tables, and it publishes the open connection and invalidation
 * tracker when the database opens. clearAllTables empties every table in one transaction, then
 * checkpoints and compacts the file. Each of the four accessors builds its DAO once on first use
 * and shares it through a volatile field with double-checked locking. The same four table names
 * appear in createAllTables, dropAllTables, validateMigration, clearAllTables and
 * createInvalidationTracker, so a table rename has to change all five places.
 */
package com.ixmevex.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.bank.BankDao;
import app.data.bank.BankDaoImpl;
import app.data.notification.NotificationDao;
import app.data.notification.NotificationDaoImpl;
import app.data.response.BaseResponseDao;
import app.data.response.ResponseDaoImpl;
import app.user.db.UserDao;
import app.user.db.UserDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class MyAppDb_Impl extends MyAppDb {
  /**
   * Null until responseDao is first called. volatile makes a thread that reads the field outside
   * the lock see a fully constructed UserDaoImpl.
   */
  public volatile UserDao _responseDao;

  public volatile BankDao _userDao;

  public volatile NotificationDao _bankDetailsDao;

  public volatile BaseResponseDao _notificationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets the schema version. The two strings at the end of this call are the
    // identity hash and legacy hash that RoomOpenHelper checks against the row stored in
    // room_master_table, so the first must match the value inserted by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The NOT NULL flags and primary keys in these CREATE statements have to agree exactly
        // with the TableInfo definitions in validateMigration. Otherwise a newly created database
        // would itself fail validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mobile_number` TEXT, `email_id` TEXT, `device_id` TEXT, `password` TEXT, `touch_id` INTEGER NOT NULL, `cheque_scan_duration` INTEGER NOT NULL, `cheque_due_duration` INTEGER NOT NULL, `amount_filter` TEXT, `last_login` INTEGER NOT NULL)");
        // bankDetails is keyed by the text bank_name, not by a generated id, so a second row with
        // the same bank name conflicts with the existing one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bankDetails` (`bank_name` TEXT NOT NULL, `bank_email` TEXT, `bank_code` TEXT, `bank_department_name` TEXT, `last_updated` TEXT, PRIMARY KEY(`bank_name`))");
        // responseId has no AUTOINCREMENT, so callers supply the key, and inserting the same id
        // again hits the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Responses` (`responseId` INTEGER NOT NULL, `settings` TEXT, PRIMARY KEY(`responseId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notificationTitle` TEXT, `notificationBody` TEXT, `notificationDate` TEXT, `notificationTime` TEXT, `mobileNumber` TEXT, `isRead` INTEGER NOT NULL, `sendReminderLater` INTEGER NOT NULL, `noReminder` INTEGER NOT NULL, `ignoreTime` TEXT, `remindLaterTime` TEXT, `transactionId` TEXT, `isSend` INTEGER NOT NULL, `notificationIgnoreDuration` INTEGER NOT NULL, `notificationReminderLaterDuration` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `issuer` TEXT)");
        // room_master_table keeps a single fixed-id row holding the schema hash. INSERT OR REPLACE
        // overwrites that row instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b6cc479b589eff982be82edcdfd92bc8\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped. room_master_table stays, and createAllTables
        // rewrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `bankDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `Responses`");
        _db.execSQL("DROP TABLE IF EXISTS `notification`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered on the database builder; when none were added
        // it is null and the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is initialised before user
        // callbacks run, so a callback that queries or observes tables already finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with TableInfo.read of the live
        // file; the first mismatch throws IllegalStateException showing both forms. Column
        // arguments are name, type, notNull and primary-key position, so id becomes INTEGER, NOT
        // NULL, first key column, while a 0 marks a column outside the key.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(10);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("mobile_number", new TableInfo.Column("mobile_number", "TEXT", false, 0));
        _columnsUser.put("email_id", new TableInfo.Column("email_id", "TEXT", false, 0));
        _columnsUser.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0));
        _columnsUser.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsUser.put("touch_id", new TableInfo.Column("touch_id", "INTEGER", true, 0));
        _columnsUser.put("cheque_scan_duration", new TableInfo.Column("cheque_scan_duration", "INTEGER", true, 0));
        _columnsUser.put("cheque_due_duration", new TableInfo.Column("cheque_due_duration", "INTEGER", true, 0));
        _columnsUser.put("amount_filter", new TableInfo.Column("amount_filter", "TEXT", false, 0));
        _columnsUser.put("last_login", new TableInfo.Column("last_login", "INTEGER", true, 0));
        // Empty foreign-key and index sets are part of the comparison, so an index added to the
        // table by hand would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.ixmevex.data.db.repository.userInformation.DbUserItem).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // bank_name is notNull with key position 1, matching its TEXT NOT NULL primary key in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBankDetails = new HashMap<String, TableInfo.Column>(5);
        _columnsBankDetails.put("bank_name", new TableInfo.Column("bank_name", "TEXT", true, 1));
        _columnsBankDetails.put("bank_email", new TableInfo.Column("bank_email", "TEXT", false, 0));
        _columnsBankDetails.put("bank_code", new TableInfo.Column("bank_code", "TEXT", false, 0));
        _columnsBankDetails.put("bank_department_name", new TableInfo.Column("bank_department_name", "TEXT", false, 0));
        _columnsBankDetails.put("last_updated", new TableInfo.Column("last_updated", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBankDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBankDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBankDetails = new TableInfo("bankDetails", _columnsBankDetails, _foreignKeysBankDetails, _indicesBankDetails);
        final TableInfo _existingBankDetails = TableInfo.read(_db, "bankDetails");
        if (! _infoBankDetails.equals(_existingBankDetails)) {
          throw new IllegalStateException("Migration didn't properly handle bankDetails(com.ixmevex.data.db.repository.bankDetails.DbBankDetails).\n"
                  + " Expected:\n" + _infoBankDetails + "\n"
                  + " Found:\n" + _existingBankDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsResponses = new HashMap<String, TableInfo.Column>(2);
        _columnsResponses.put("responseId", new TableInfo.Column("responseId", "INTEGER", true, 1));
        _columnsResponses.put("settings", new TableInfo.Column("settings", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResponses = new TableInfo("Responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
        final TableInfo _existingResponses = TableInfo.read(_db, "Responses");
        if (! _infoResponses.equals(_existingResponses)) {
          throw new IllegalStateException("Migration didn't properly handle Responses(com.ixmevex.data.db.repository.commonresponse.DbResponse).\n"
                  + " Expected:\n" + _infoResponses + "\n"
                  + " Found:\n" + _existingResponses);
        }
        // The capacity of 17 equals the number of notification columns put below.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(17);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotification.put("notificationTitle", new TableInfo.Column("notificationTitle", "TEXT", false, 0));
        _columnsNotification.put("notificationBody", new TableInfo.Column("notificationBody", "TEXT", false, 0));
        _columnsNotification.put("notificationDate", new TableInfo.Column("notificationDate", "TEXT", false, 0));
        _columnsNotification.put("notificationTime", new TableInfo.Column("notificationTime", "TEXT", false, 0));
        _columnsNotification.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", false, 0));
        _columnsNotification.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsNotification.put("sendReminderLater", new TableInfo.Column("sendReminderLater", "INTEGER", true, 0));
        _columnsNotification.put("noReminder", new TableInfo.Column("noReminder", "INTEGER", true, 0));
        _columnsNotification.put("ignoreTime", new TableInfo.Column("ignoreTime", "TEXT", false, 0));
        _columnsNotification.put("remindLaterTime", new TableInfo.Column("remindLaterTime", "TEXT", false, 0));
        _columnsNotification.put("transactionId", new TableInfo.Column("transactionId", "TEXT", false, 0));
        _columnsNotification.put("isSend", new TableInfo.Column("isSend", "INTEGER", true, 0));
        _columnsNotification.put("notificationIgnoreDuration", new TableInfo.Column("notificationIgnoreDuration", "INTEGER", true, 0));
        _columnsNotification.put("notificationReminderLaterDuration", new TableInfo.Column("notificationReminderLaterDuration", "INTEGER", true, 0));
        _columnsNotification.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0));
        _columnsNotification.put("issuer", new TableInfo.Column("issuer", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "notification");
        if (! _infoNotification.equals(_existingNotification)) {
          throw new IllegalStateException("Migration didn't properly handle notification(com.ixmevex.data.db.repository.notifications.DbNotification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
      }
    }, "b6cc479b589eff982be82edcdfd92bc8", "619cddc8c9d274d2ed123b803302bbfd");
    // The helper receives the context and file name from the Room configuration, and the factory
    // supplied there decides which SQLite implementation actually opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // RoomDatabase's check throws when this is called on the main thread, unless main-thread
    // queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The four deletes share one transaction, and without foreign keys their order does not
    // matter. If any delete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // all of them back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `bankDetails`");
      _db.execSQL("DELETE FROM `Responses`");
      _db.execSQL("DELETE FROM `notification`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, even after a failed delete. The checkpoint query's cursor is closed
      // at once because only its effect of copying the write-ahead log into the main file is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compaction is skipped while the connection
      // is still in one, for example an outer transaction opened by the caller.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Observers of these names are notified when their tables change, so each name must match its
    // CREATE TABLE spelling exactly.
    return new InvalidationTracker(this, "user","bankDetails","Responses","notification");
  }

  @Override
  public UserDao responseDao() {
    // The unlocked check is the fast path once the DAO exists. The second check inside
    // synchronized stops two racing threads from each building an instance, so every call gets the
    // same object.
    if (_responseDao != null) {
      return _responseDao;
    } else {
      synchronized(this) {
        if(_responseDao == null) {
          // Although the accessor is named responseDao, it builds a UserDaoImpl bound to this
          // database.
          _responseDao = new UserDaoImpl(this);
        }
        return _responseDao;
      }
    }
  }

  @Override
  public BankDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          // The accessor named userDao yields a BankDaoImpl.
          _userDao = new BankDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public NotificationDao bankDetailsDao() {
    if (_bankDetailsDao != null) {
      return _bankDetailsDao;
    } else {
      synchronized(this) {
        if(_bankDetailsDao == null) {
          // The accessor named bankDetailsDao yields a NotificationDaoImpl.
          _bankDetailsDao = new NotificationDaoImpl(this);
        }
        return _bankDetailsDao;
      }
    }
  }

  @Override
  public BaseResponseDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          // The accessor named notificationDao yields a ResponseDaoImpl, typed as BaseResponseDao.
          _notificationDao = new ResponseDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }
}
