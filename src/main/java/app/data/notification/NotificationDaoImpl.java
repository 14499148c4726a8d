/*
 * Maps StoredNotification objects to the notification table through Room adapters that all share
 * one RoomDatabase. The constructor builds one insertion adapter and six SharedSQLiteStatement
 * update statements. Each write method acquires its statement, binds the arguments by position,
 * runs it inside a beginTransaction, setTransactionSuccessful, endTransaction block and then
 * releases it, so the statement objects are reused across calls. Booleans are written as 1 or 0
 * and read back as true for any nonzero value. observeNotifications returns LiveData whose query
 * runs again on the database's query executor whenever the invalidation tracker reports a change
 * to the notification table.
 */
package app.data.notification;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class NotificationDaoImpl implements NotificationDao {

    /**
     * Every adapter is built here over the same database with fixed SQL, so renaming a column
     * means editing both the createQuery text and the matching bind calls or cursor lookups below.
     */
    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<StoredNotification>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, StoredNotification value) {
                // Position 1 is the id, which createQuery wraps in nullif(?, 0): an id of 0 (the
                // field's value until setId) is written as NULL, and any other id is written as
                // given.
                statement.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getBody() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getBody());
                }
                if (value.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDate());
                }
                if (value.getTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTime());
                }
                if (value.getMobileNumber() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getMobileNumber());
                }
                final int _tmp;
                // Booleans are bound as integers, true as 1 and false as 0, which matches the != 0
                // test used when rows are read back.
                _tmp = value.isRead() ? 1 : 0;
                statement.bindLong(7, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isSendReminderLater() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isNoReminder() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                if (value.getIgnoreTime() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getIgnoreTime());
                }
                if (value.getRemindLaterTime() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getRemindLaterTime());
                }
                if (value.getTransactionId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getTransactionId());
                }
                final int _tmp_3;
                _tmp_3 = value.isSend() ? 1 : 0;
                statement.bindLong(13, _tmp_3);
                // The two duration ints are bound directly as longs at positions 14 and 15; they
                // need no null branch because they are primitives.
                statement.bindLong(14, value.getIgnoreDuration());
                statement.bindLong(15, value.getReminderLaterDuration());
                final int _tmp_4;
                _tmp_4 = value.isDeleted() ? 1 : 0;
                statement.bindLong(16, _tmp_4);
                if (value.getIssuer() == null) {
                    statement.bindNull(17);
                } else {
                    // issuer is bound last, at position 17, to match the last column in the insert
                    // list.
                    statement.bindString(17, value.getIssuer());
                }
            }

            @Override
            public String createQuery() {
                // The 17 placeholders follow the same order as the bind calls above; OR REPLACE
                // makes a constraint conflict replace the stored row instead of aborting the
                // insert.
                return "INSERT OR REPLACE INTO `notification`(`id`,`notificationTitle`,`notificationBody`,`notificationDate`,`notificationTime`,`mobileNumber`,`isRead`,`sendReminderLater`,`noReminder`,`ignoreTime`,`remindLaterTime`,`transactionId`,`isSend`,`notificationIgnoreDuration`,`notificationReminderLaterDuration`,`isDeleted`,`issuer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The placeholder order is flag, remindLaterTime, duration, id, and updateReminderLater
        // binds arguments 1 to 4 in exactly that order.
        this.updateReminderLaterAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE notification SET sendReminderLater = ?, remindLaterTime =?, notificationReminderLaterDuration =? where id =?";
            }
        };
        // Same four-slot layout as the reminder-later statement, here writing noReminder,
        // ignoreTime and notificationIgnoreDuration for one id.
        this.updateNoReminderAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE notification SET noReminder = ?, ignoreTime=?, notificationIgnoreDuration = ? where id =?";
            }
        };
        // Two slots, the flag and then the id; the send and deleted statements below use the same
        // shape on other columns.
        this.updateReadAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE notification SET isRead = ? where id =?";
            }
        };
        this.updateSendAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE notification SET isSend = ? where id =?";
            }
        };
        this.updateDeletedAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE notification SET isDeleted = ? where id =?";
            }
        };
        // With no WHERE clause, running this sets isDeleted on every row of the table from a
        // single bound flag.
        this.markAllDeletedAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE notification SET isDeleted = ?";
            }
        };
    }

    /**
     * Shared by every adapter and method; observeNotifications also takes its query executor and
     * invalidation tracker from it.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<StoredNotification> insertionAdapter;

    public final SharedSQLiteStatement updateReminderLaterAdapter;

    public final SharedSQLiteStatement updateNoReminderAdapter;

    public final SharedSQLiteStatement updateReadAdapter;

    public final SharedSQLiteStatement updateSendAdapter;

    public final SharedSQLiteStatement updateDeletedAdapter;

    public final SharedSQLiteStatement markAllDeletedAdapter;

    @Override
    public Long insert(StoredNotification data) {
        database.beginTransaction();
        try {
            // insertAndReturnId yields the row id of the written row, which is boxed to Long on
            // return.
            long _result = insertionAdapter.insertAndReturnId(data);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long updateReminderLater(int id, boolean sendReminderLater, String remindLaterTime,
            int notificationReminderLaterDuration) {
        // The statement is taken before beginTransaction() and handed back through release(_stmt) after endTransaction(),
        // on every exit.
        final SupportSQLiteStatement _stmt = updateReminderLaterAdapter.acquire();
        // The transaction is opened after the acquire, so the finally block can end it and then
        // release the statement in that order.
        database.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp;
            _tmp = sendReminderLater ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            // A null remindLaterTime binds NULL, which clears that column for the matching row.
            if (remindLaterTime == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, remindLaterTime);
            }
            _argIndex = 3;
            // The int duration widens to long without loss, so a value such as 30 is stored as 30.
            _stmt.bindLong(_argIndex, notificationReminderLaterDuration);
            _argIndex = 4;
            _stmt.bindLong(_argIndex, id);
            // The executeUpdateDelete() result is returned as is; setTransactionSuccessful() runs only after it returns.
            final long _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            updateReminderLaterAdapter.release(_stmt);
        }
    }

    /**
     * Same acquire, bind, execute, release steps as updateReminderLater; the result is the count
     * of rows the UPDATE matched, for example 0 when no row has that id.
     */
    @Override
    public long updateNoReminder(int id, boolean noReminder, String ignoreTime, int ignoreDuration) {
        final SupportSQLiteStatement _stmt = updateNoReminderAdapter.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp;
            _tmp = noReminder ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            // A null ignoreTime binds NULL and clears the column.
            if (ignoreTime == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, ignoreTime);
            }
            _argIndex = 3;
            _stmt.bindLong(_argIndex, ignoreDuration);
            _argIndex = 4;
            _stmt.bindLong(_argIndex, id);
            final long _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            updateNoReminderAdapter.release(_stmt);
        }
    }

    /**
     * Binds the flag as 1 or 0 and then the id, and returns the affected-row count; SQLite counts
     * every matched row, so setting a flag it already has still counts that row.
     */
    @Override
    public long updateRead(int id, boolean isRead) {
        final SupportSQLiteStatement _stmt = updateReadAdapter.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp;
            _tmp = isRead ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            final long _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            updateReadAdapter.release(_stmt);
        }
    }

    /**
     * Same two-slot pattern as updateRead, applied to the isSend column.
     */
    @Override
    public long updateSend(int id, boolean isSend) {
        final SupportSQLiteStatement _stmt = updateSendAdapter.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp;
            _tmp = isSend ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            final long _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            updateSendAdapter.release(_stmt);
        }
    }

    /**
     * Flags a single row by id; after this sets the flag to true, the row no longer matches
     * observeNotifications(false) when that query next runs.
     */
    @Override
    public void updateDeleted(int id, boolean isDeleted) {
        final SupportSQLiteStatement _stmt = updateDeletedAdapter.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp;
            _tmp = isDeleted ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            // The executeUpdateDelete() result is dropped, so callers get no count.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateDeletedAdapter.release(_stmt);
        }
    }

    /**
     * Only the flag is bound: true excludes every row from the isDeleted = 0 query, and false
     * brings them all back.
     */
    @Override
    public void markAllDeleted(boolean isDeleted) {
        final SupportSQLiteStatement _stmt = markAllDeletedAdapter.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp;
            _tmp = isDeleted ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markAllDeletedAdapter.release(_stmt);
        }
    }

    @Override
    public LiveData<List<StoredNotification>> observeNotifications(boolean isDeleted) {
        // The flag is bound once here; every run of compute() reuses this same statement.
        final String _sql = "SELECT * from notification WHERE isDeleted =?";
        // A pooled query with one argument slot, matching the single placeholder in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = isDeleted ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // ComputableLiveData runs compute() on the database's query executor rather than on the
        // caller's thread, and getLiveData() at the end hands out the LiveData it feeds.
        return new ComputableLiveData<List<StoredNotification>>(database.getQueryExecutor()) {
            public InvalidationTracker.Observer _observer;

            @Override
            protected List<StoredNotification> compute() {
                // Registers once for changes to the notification table so the data is recomputed.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("notification") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // invalidate() marks the data stale, and ComputableLiveData then calls
                            // compute() again to publish a fresh list.
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addObserver(_observer);
                }
                // Each compute runs the bound statement again, so every refresh reads the table as
                // it is now; the cursor is closed in finally even if a read throws.
                final Cursor _cursor = database.query(_statement);
                try {
                    // The indexes are looked up by name on every refresh; if a column is missing,
                    // getColumnIndexOrThrow throws and that refresh fails.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("notificationTitle");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("notificationBody");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("notificationDate");
                    final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("notificationTime");
                    final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
                    final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
                    final int _cursorIndexOfSendReminderLater = _cursor.getColumnIndexOrThrow("sendReminderLater");
                    final int _cursorIndexOfNoReminder = _cursor.getColumnIndexOrThrow("noReminder");
                    final int _cursorIndexOfIgnoreTime = _cursor.getColumnIndexOrThrow("ignoreTime");
                    final int _cursorIndexOfRemindLaterTime = _cursor.getColumnIndexOrThrow("remindLaterTime");
                    final int _cursorIndexOfTransactionId = _cursor.getColumnIndexOrThrow("transactionId");
                    final int _cursorIndexOfIsSend = _cursor.getColumnIndexOrThrow("isSend");
                    final int _cursorIndexOfIgnoreDuration = _cursor.getColumnIndexOrThrow("notificationIgnoreDuration");
                    final int _cursorIndexOfReminderLaterDuration = _cursor.getColumnIndexOrThrow("notificationReminderLaterDuration");
                    final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
                    final int _cursorIndexOfIssuer = _cursor.getColumnIndexOrThrow("issuer");
                    // Presized to the row count; when no row matches, the list is empty, not null.
                    final List<StoredNotification> _result = new ArrayList<StoredNotification>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final StoredNotification _item;
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpBody;
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpTime;
                        _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        final String _tmpMobileNumber;
                        _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                        final boolean _tmpIsRead;
                        final int _tmp;
                        // Stored integers become booleans through != 0, so 1, or any other nonzero
                        // value, reads as true.
                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                        _tmpIsRead = _tmp != 0;
                        final boolean _tmpSendReminderLater;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfSendReminderLater);
                        _tmpSendReminderLater = _tmp_1 != 0;
                        final boolean _tmpNoReminder;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfNoReminder);
                        _tmpNoReminder = _tmp_2 != 0;
                        final String _tmpIgnoreTime;
                        _tmpIgnoreTime = _cursor.getString(_cursorIndexOfIgnoreTime);
                        final String _tmpRemindLaterTime;
                        _tmpRemindLaterTime = _cursor.getString(_cursorIndexOfRemindLaterTime);
                        final String _tmpTransactionId;
                        _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
                        final boolean _tmpIsSend;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSend);
                        _tmpIsSend = _tmp_3 != 0;
                        final int _tmpIgnoreDuration;
                        // The durations are read as plain ints.
                        _tmpIgnoreDuration = _cursor.getInt(_cursorIndexOfIgnoreDuration);
                        final int _tmpReminderLaterDuration;
                        _tmpReminderLaterDuration = _cursor.getInt(_cursorIndexOfReminderLaterDuration);
                        final boolean _tmpIsDeleted;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_4 != 0;
                        final String _tmpIssuer;
                        _tmpIssuer = _cursor.getString(_cursorIndexOfIssuer);
                        // The arguments follow the constructor's parameter order; same-typed
                        // neighbours such as title and body would swap without any error if
                        // reordered.
                        _item = new StoredNotification(_tmpTitle,_tmpBody,_tmpDate,_tmpTime,_tmpMobileNumber,_tmpIsRead,_tmpSendReminderLater,_tmpNoReminder,_tmpIgnoreTime,_tmpRemindLaterTime,_tmpTransactionId,_tmpIsSend,_tmpIgnoreDuration,_tmpReminderLaterDuration,_tmpIsDeleted,_tmpIssuer);
                        // id is not a constructor parameter, so it is set afterwards from the id
                        // column.
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.add(_item);
                    }
                    // Each returned list is a new ArrayList, built fresh on every recompute.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The bound query goes back to Room's pool only here, when the computable object
                // is finalized, not after each compute.
                _statement.release();
            }
        }.getLiveData();
    }
}
