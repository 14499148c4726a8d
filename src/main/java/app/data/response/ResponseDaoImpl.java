/*
 * Stores Response objects in the Responses table, converting settings to and from JSON with
 * ConfigJsonMapper. insert uses INSERT OR IGNORE, update rewrites the row keyed by responseId, and
 * upsert runs BaseResponseDao's insert-then-update sequence inside one outer transaction. findById
 * reads a single row or returns null.
 */
package app.data.response;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import com.ixmevex.data.api.models.settings.ConfigurationData;

import app.config.ConfigJsonMapper;

public final class ResponseDaoImpl extends BaseResponseDao {

    public ResponseDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<Response>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Response value) {
                stmt.bindLong(1, value.getResponseId());
                // A null JSON string binds NULL in the settings column; the update binding below
                // repeats the same check.
                final String _tmp = ConfigJsonMapper.toJson(value.getSettings());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }

            @Override
            public String createQuery() {
                // The key is bound as given, with no nullif, so a responseId of 0 is stored as 0.
                return "INSERT OR IGNORE INTO `Responses`(`responseId`,`settings`) VALUES (?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Response>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Response value) {
                stmt.bindLong(1, value.getResponseId());
                final String _tmp = ConfigJsonMapper.toJson(value.getSettings());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // Position 3 is the WHERE key, bound with the same responseId as position 1, so
                // this update never changes the key itself.
                stmt.bindLong(3, value.getResponseId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement; if no row matches
                // responseId, nothing changes and no error is raised.
                return "UPDATE OR ABORT `Responses` SET `responseId` = ?,`settings` = ? WHERE `responseId` = ?";
            }
        };
    }

    public final RoomDatabase database;

    public final EntityInsertionAdapter<Response> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<Response> updateAdapter;

    @Override
    public Response findById(int id) {
        final String _sql = "SELECT * FROM Responses WHERE responseId = ?";
        // A pooled query with one slot, bound to the id right below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfResponseId = _cursor.getColumnIndexOrThrow("responseId");
            final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
            final app.data.response.Response _result;
            // Only the first row is used; with no match the result is null, for example
            // findById(5) on an empty table returns null.
            if(_cursor.moveToFirst()) {
                final int _tmpResponseId;
                _tmpResponseId = _cursor.getInt(_cursorIndexOfResponseId);
                final ConfigurationData _tmpSettings;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfSettings);
                // The stored string, which may be null, goes to ConfigJsonMapper.fromJson
                // unchanged.
                _tmpSettings = ConfigJsonMapper.fromJson(_tmp);
                _result = new app.data.response.Response(_tmpResponseId,_tmpSettings);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool on every exit, including a
            // failed JSON parse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long insert(Response response) {
        database.beginTransaction();
        try {
            // The id, or -1 when OR IGNORE skipped the row, is returned unchanged to the caller.
            long _result = insertionAdapter.insertAndReturnId(response);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(Response user) {
        database.beginTransaction();
        try {
            // handle() binds and runs the UPDATE for this one object; the count it reports is not
            // used.
            updateAdapter.handle(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Long upsert(Response response) {
        // Insert and the possible update run inside one beginTransaction/endTransaction pair;
        // setTransactionSuccessful is reached only if both complete.
        database.beginTransaction();
        try {
            // insert and update each call beginTransaction again; Android nests these calls, so
            // nothing is committed until this outer endTransaction runs.
            Long _result = super.upsert(response);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }
}
