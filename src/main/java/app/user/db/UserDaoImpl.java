/*
 * Implements UserDao over a RoomDatabase with fixed SQL. The constructor builds an insertion
 * adapter, an update adapter and eight reusable single-column UPDATE statements, all tied to one
 * database. Writes run between beginTransaction and endTransaction and return either a row id or a
 * changed-row count. The single-column writes acquire a shared statement, bind it, execute it, end
 * the transaction and release the statement. Reads bind a pooled RoomSQLiteQuery, map cursor
 * columns by name onto User objects, then close the cursor and release the query in finally.
 */
package app.user.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class UserDaoImpl implements UserDao {
    /**
     * This is the one database every adapter and statement below was created against. It is also
     * where each method begins its transaction or runs its query.
     */
    public final RoomDatabase __db;

    /**
     * Used only by insertUser. Its bind() fills the ten placeholders of createQuery in column
     * order, so adding a column means changing the SQL and the bind indices together.
     */
    public final EntityInsertionAdapter<User> __insertionAdapterOfUser;
    /**
     * Used only by updateUser. The WHERE id = ? clause makes the User's id the key of the row to
     * overwrite.
     */
    public final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;
    /**
     * Each of the eight statement fields holds one UPDATE that its matching method acquires,
     * binds, executes and releases. The acquire/release pairing lets repeated calls reuse a
     * compiled statement.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateMobileNumberByEmailId;
    public final SharedSQLiteStatement __preparedStmtOfUpdatePassword;
    public final SharedSQLiteStatement __preparedStmtOfUpdateEmailId;
    public final SharedSQLiteStatement __preparedStmtOfUpdateDeviceId;
    public final SharedSQLiteStatement __preparedStmtOfUpdateTouchId;
    public final SharedSQLiteStatement __preparedStmtOfUpdateLastLogin;
    public final SharedSQLiteStatement __preparedStmtOfUpdateChequeScanDuration;
    public final SharedSQLiteStatement __preparedStmtOfUpdateChequeDueDuration;

    /**
     * Only stores the database and creates adapter objects. Each createQuery supplies SQL that is
     * compiled when the adapter or statement is first used, so the constructor itself runs no SQL.
     */
    public UserDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so a User whose id was never set
                // inserts without an explicit id. A non-zero id such as 7 is written as 7. OR
                // REPLACE then makes any existing row that conflicts on a uniqueness constraint,
                // such as one already holding id 7, give way to the new row.
                return "INSERT OR REPLACE INTO `user`(`id`,`mobile_number`,`email_id`,`device_id`,`password`,`touch_id`,`cheque_scan_duration`,`cheque_due_duration`,`amount_filter`,`last_login`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, User value) {
                // Position 1 is the id passed through nullif. Positions 2 to 10 follow the column
                // list in the same order.
                statement.bindLong(1, value.getId());
                // Nullable strings go through bindNull, so bindString only ever receives non-null
                // values. The int columns are bound with bindLong unconditionally, so a 0 is
                // stored as 0, not as NULL.
                if (value.getMobileNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMobileNumber());
                }
                if (value.getEmailId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getEmailId());
                }
                if (value.getDeviceId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDeviceId());
                }
                if (value.getPassword() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPassword());
                }
                statement.bindLong(6, value.getTouchId());
                statement.bindLong(7, value.getChequeScanDuration());
                statement.bindLong(8, value.getChequeDueDuration());
                if (value.getAmountFilter() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAmountFilter());
                }
                statement.bindLong(10, value.getLastLogin());
            }
        };
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement with an exception.
                // updateUser then skips setTransactionSuccessful, and endTransaction rolls back.
                return "UPDATE OR ABORT `user` SET `id` = ?,`mobile_number` = ?,`email_id` = ?,`device_id` = ?,`password` = ?,`touch_id` = ?,`cheque_scan_duration` = ?,`cheque_due_duration` = ?,`amount_filter` = ?,`last_login` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, User value) {
                statement.bindLong(1, value.getId());
                if (value.getMobileNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMobileNumber());
                }
                if (value.getEmailId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getEmailId());
                }
                if (value.getDeviceId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDeviceId());
                }
                if (value.getPassword() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPassword());
                }
                statement.bindLong(6, value.getTouchId());
                statement.bindLong(7, value.getChequeScanDuration());
                statement.bindLong(8, value.getChequeDueDuration());
                if (value.getAmountFilter() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAmountFilter());
                }
                statement.bindLong(10, value.getLastLogin());
                // The id is bound twice: as the new value at position 1 and as the key at position
                // 11. A row's id therefore never changes here, and the User's id alone selects
                // which row is overwritten.
                statement.bindLong(11, value.getId());
            }
        };
        this.__preparedStmtOfUpdateMobileNumberByEmailId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This is the only single-column update keyed on email_id; the seven below are
                // keyed on mobile_number. Each binds the new value at position 1 and the key at
                // position 2.
                return "UPDATE user SET mobile_number = ? where email_id =?";
            }
        };
        this.__preparedStmtOfUpdatePassword = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET password = ? where mobile_number =?";
            }
        };
        this.__preparedStmtOfUpdateEmailId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET email_id = ? where mobile_number =?";
            }
        };
        this.__preparedStmtOfUpdateDeviceId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET device_id = ? where mobile_number =?";
            }
        };
        this.__preparedStmtOfUpdateTouchId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET touch_id = ? where mobile_number =?";
            }
        };
        this.__preparedStmtOfUpdateLastLogin = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET last_login = ? where mobile_number =?";
            }
        };
        this.__preparedStmtOfUpdateChequeScanDuration = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET cheque_scan_duration = ? where mobile_number =?";
            }
        };
        this.__preparedStmtOfUpdateChequeDueDuration = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET cheque_due_duration = ? where mobile_number =?";
            }
        };
        // Created but never stored or used.
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET amount_filter = ? where mobile_number =?";
            }
        };
    }

    @Override
    public long insertUser(final User user) {
        // setTransactionSuccessful comes after the insert, so it is reached only if
        // insertAndReturnId returned without throwing. endTransaction in finally runs on every
        // path, failure included.
        this.__db.beginTransaction();
        try {
            // insertAndReturnId returns the rowid SQLite reports for the new row. RxUserDaoAdapter
            // emits this value as its Long.
            long _result = this.__insertionAdapterOfUser.insertAndReturnId(user);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int updateUser(final User user) {
        this.__db.beginTransaction();
        try {
            // _total starts at 0 and adds the count from handle, which is the number of rows whose
            // id equals user.id. It is 0 when no such row exists, and in that case nothing is
            // inserted.
            int _total = 0;
            _total += this.__updateAdapterOfUser.handle(user);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long updateMobileNumberByEmailId(final String mobile_number, final String email_id) {
        // _stmt is obtained before the try, so if that call throws, neither finally step runs.
        // Once inside, finally calls endTransaction on __db and then hands _stmt back to its
        // holder, in that order, even on failure.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateMobileNumberByEmailId.acquire();
        this.__db.beginTransaction();
        try {
            int _argIndex = 1;
            if (mobile_number == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mobile_number);
            }
            _argIndex = 2;
            // A null email_id binds NULL, and email_id = NULL is never true in SQL. The update
            // then touches no rows and returns 0.
            if (email_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, email_id);
            }
            // executeUpdateDelete returns how many rows changed. Every row with that email_id gets
            // the new mobile number, so two users sharing an email give 2 and an unknown email
            // gives 0.
            final long _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateMobileNumberByEmailId.release(_stmt);
        }
    }

    @Override
    public long updatePassword(final String password, final String mobile_number) {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdatePassword.acquire();
        this.__db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null new password is stored as NULL in every matching row, unlike a null key,
            // which matches nothing.
            if (password == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, password);
            }
            _argIndex = 2;
            if (mobile_number == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mobile_number);
            }
            // Nothing here requires mobile_number to be unique. If several rows share it, all of
            // them get the password and the count reflects each one.
            final long _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdatePassword.release(_stmt);
        }
    }

    @Override
    public long updateEmailId(final String email_id, final String mobile_number) {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateEmailId.acquire();
        this.__db.beginTransaction();
        try {
            int _argIndex = 1;
            if (email_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, email_id);
            }
            _argIndex = 2;
            if (mobile_number == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mobile_number);
            }
            // Changing email_id here also changes which rows a later updateMobileNumberByEmailId
            // call will match, since that method keys on this column.
            final long _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateEmailId.release(_stmt);
        }
    }

    @Override
    public long updateDeviceId(final String device_id, final String mobile_number) {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateDeviceId.acquire();
        this.__db.beginTransaction();
        try {
            int _argIndex = 1;
            if (device_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, device_id);
            }
            _argIndex = 2;
            if (mobile_number == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mobile_number);
            }
            // The count is 0 when the mobile number matches no row. Callers can tell an unknown
            // number from a successful write only through this value, since no exception is
            // raised.
            final long _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateDeviceId.release(_stmt);
        }
    }

    @Override
    public long updateTouchId(final int touch_id, final String mobile_number) {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateTouchId.acquire();
        this.__db.beginTransaction();
        try {
            int _argIndex = 1;
            // Int values go through bindLong with no null branch. Widening int to long keeps the
            // value, so a touch_id of 1 is stored as 1.
            _stmt.bindLong(_argIndex, touch_id);
            _argIndex = 2;
            if (mobile_number == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mobile_number);
            }
            final long _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateTouchId.release(_stmt);
        }
    }

    @Override
    public long updateLastLogin(final int last_login, final String mobile_number) {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateLastLogin.acquire();
        this.__db.beginTransaction();
        try {
            int _argIndex = 1;
            // last_login is also the lookup key of getUserByLastLogin. Writing the same value for
            // several mobile numbers makes that lookup return only one of them.
            _stmt.bindLong(_argIndex, last_login);
            _argIndex = 2;
            if (mobile_number == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mobile_number);
            }
            final long _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateLastLogin.release(_stmt);
        }
    }

    @Override
    public long updateChequeScanDuration(final int cheque_scan_duration,
            final String mobile_number) {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateChequeScanDuration.acquire();
        this.__db.beginTransaction();
        try {
            int _argIndex = 1;
            // Any int is accepted here, negatives included, since no range is checked before
            // binding.
            _stmt.bindLong(_argIndex, cheque_scan_duration);
            _argIndex = 2;
            if (mobile_number == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mobile_number);
            }
            final long _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateChequeScanDuration.release(_stmt);
        }
    }

    @Override
    public long updateChequeDueDuration(final int cheque_due_duration,
            final String mobile_number) {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateChequeDueDuration.acquire();
        this.__db.beginTransaction();
        try {
            int _argIndex = 1;
            // As with the scan duration, the value is bound unchecked, and the returned count says
            // how many rows carried the given mobile number.
            _stmt.bindLong(_argIndex, cheque_due_duration);
            _argIndex = 2;
            if (mobile_number == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mobile_number);
            }
            final long _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateChequeDueDuration.release(_stmt);
        }
    }

    @Override
    public User getUserByMobileNumber(final String mobile_number) {
        // LIMIT 1 keeps at most one row. Without ORDER BY, which of several rows sharing a mobile
        // number comes back is left to SQLite.
        final String _sql = "SELECT * from user where mobile_number = ? LIMIT 1";
        // The second argument is the number of placeholders to bind, here 1. The pooled query must
        // be given back, which the finally block does with release().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null mobile_number binds NULL, which mobile_number = ? never matches, so the method
        // returns null.
        if (mobile_number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mobile_number);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Columns are located by name, not position, so SELECT * order does not matter. A
            // missing or renamed column throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobile_number");
            final int _cursorIndexOfEmailId = _cursor.getColumnIndexOrThrow("email_id");
            final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfTouchId = _cursor.getColumnIndexOrThrow("touch_id");
            final int _cursorIndexOfChequeScanDuration = _cursor.getColumnIndexOrThrow("cheque_scan_duration");
            final int _cursorIndexOfChequeDueDuration = _cursor.getColumnIndexOrThrow("cheque_due_duration");
            final int _cursorIndexOfAmountFilter = _cursor.getColumnIndexOrThrow("amount_filter");
            final int _cursorIndexOfLastLogin = _cursor.getColumnIndexOrThrow("last_login");
            final User _result;
            // moveToFirst is false on an empty result, and that is how an unknown mobile number
            // turns into a null return.
            if (_cursor.moveToFirst()) {
                final String _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                final String _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
                final String _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                // The string columns go through the constructor and the rest through setters. Each
                // setter writes its own field, so the order of those calls has no effect.
                _result = new User(_tmpMobileNumber, _tmpEmailId, _tmpDeviceId, _tmpPassword);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setTouchId(_cursor.getInt(_cursorIndexOfTouchId));
                _result.setChequeScanDuration(_cursor.getInt(_cursorIndexOfChequeScanDuration));
                _result.setChequeDueDuration(_cursor.getInt(_cursorIndexOfChequeDueDuration));
                _result.setAmountFilter(_cursor.getString(_cursorIndexOfAmountFilter));
                _result.setLastLogin(_cursor.getInt(_cursorIndexOfLastLogin));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before release() on the statement, on every path, including a
            // throw from getColumnIndexOrThrow.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public User getUserByLastLogin(final int last_login) {
        // Matches last_login exactly. When several rows hold the same value, only one returns,
        // with no ORDER BY to fix which.
        final String _sql = "SELECT * from user where last_login = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int key is bound as a long with no null branch, so every call binds a concrete
        // number.
        _statement.bindLong(_argIndex, last_login);
        Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobile_number");
            final int _cursorIndexOfEmailId = _cursor.getColumnIndexOrThrow("email_id");
            final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfTouchId = _cursor.getColumnIndexOrThrow("touch_id");
            final int _cursorIndexOfChequeScanDuration = _cursor.getColumnIndexOrThrow("cheque_scan_duration");
            final int _cursorIndexOfChequeDueDuration = _cursor.getColumnIndexOrThrow("cheque_due_duration");
            final int _cursorIndexOfAmountFilter = _cursor.getColumnIndexOrThrow("amount_filter");
            final int _cursorIndexOfLastLogin = _cursor.getColumnIndexOrThrow("last_login");
            final User _result;
            // With no row for that value the method returns null, just as getUserByMobileNumber
            // does for an unknown number.
            if (_cursor.moveToFirst()) {
                final String _tmpMobile_number = _cursor.getString(_cursorIndexOfMobileNumber);
                final String _tmpEmail_id = _cursor.getString(_cursorIndexOfEmailId);
                final String _tmpDevice_id = _cursor.getString(_cursorIndexOfDeviceId);
                final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                _result = new User(_tmpMobile_number, _tmpEmail_id, _tmpDevice_id, _tmpPassword);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setTouchId(_cursor.getInt(_cursorIndexOfTouchId));
                _result.setChequeScanDuration(_cursor.getInt(_cursorIndexOfChequeScanDuration));
                _result.setChequeDueDuration(_cursor.getInt(_cursorIndexOfChequeDueDuration));
                _result.setAmountFilter(_cursor.getString(_cursorIndexOfAmountFilter));
                _result.setLastLogin(_cursor.getInt(_cursorIndexOfLastLogin));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<User> getAllUsers() {
        final String _sql = "SELECT * from user";
        // The argument count is 0 because this SQL has no placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobile_number");
            int _cursorIndexOfEmailId = _cursor.getColumnIndexOrThrow("email_id");
            int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
            int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            int _cursorIndexOfTouchId = _cursor.getColumnIndexOrThrow("touch_id");
            int _cursorIndexOfChequeScanDuration = _cursor.getColumnIndexOrThrow("cheque_scan_duration");
            int _cursorIndexOfChequeDueDuration = _cursor.getColumnIndexOrThrow("cheque_due_duration");
            int _cursorIndexOfAmountFilter = _cursor.getColumnIndexOrThrow("amount_filter");
            int _cursorIndexOfLastLogin = _cursor.getColumnIndexOrThrow("last_login");
            // Presizing with getCount reads the row count up front. An empty table gives an empty
            // list, never null.
            final List<User> _result = new ArrayList<User>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits the first row first and
            // stops after the last. Each row adds one new User, in cursor order.
            while (_cursor.moveToNext()) {
                final User _item;
                final String _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                final String _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
                final String _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                _item = new User(_tmpMobileNumber, _tmpEmailId, _tmpDeviceId, _tmpPassword);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTouchId(_cursor.getInt(_cursorIndexOfTouchId));
                _item.setChequeScanDuration(_cursor.getInt(_cursorIndexOfChequeScanDuration));
                _item.setChequeDueDuration(_cursor.getInt(_cursorIndexOfChequeDueDuration));
                _item.setAmountFilter(_cursor.getString(_cursorIndexOfAmountFilter));
                _item.setLastLogin(_cursor.getInt(_cursorIndexOfLastLogin));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query run even if mapping throws partway
            // through the loop. In that case the partly filled list is discarded along with the
            // exception.
            _cursor.close();
            _statement.release();
        }
    }
}
