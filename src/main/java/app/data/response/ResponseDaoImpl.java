package app.data.response;

import android.database.Cursor;

import c.x.b_2;
import c.x.c_2;
import c.x.f_2;
import c.x.i;

import com.ixmevex.data.api.models.settings.ConfigurationData;

import app.config.ConfigJsonMapper;

/**
 * settings are stored as JSON text through ConfigJsonMapper and parsed back on read.
 */
public final class ResponseDaoImpl extends BaseResponseDao {

    public ResponseDaoImpl(f_2 __db) {
        this.database = __db;
        this.insertionAdapter = new c_2<Response>(__db) {
            @Override
            public void g(c.z.a.f_2 stmt, Response value) {
                stmt.e(1, value.getResponseId());
                // A null JSON result is stored as NULL in the settings column.
                final String _tmp = ConfigJsonMapper.toJson2(value.getSettings());
                if (_tmp == null) {
                    stmt.h(2);
                } else {
                    stmt.b(2, _tmp);
                }
            }

            @Override
            public String d() {
                // OR IGNORE lets a clashing insert skip the row, the case upsert checks for with
                // -1.
                return "INSERT OR IGNORE INTO `Responses`(`responseId`,`settings`) VALUES (?,?)";
            }
        };
        this.updateAdapter = new b_2<Response>(__db) {
            @Override
            public void g(c.z.a.f_2 stmt, Response value) {
                stmt.e(1, value.getResponseId());
                final String _tmp = ConfigJsonMapper.toJson2(value.getSettings());
                if (_tmp == null) {
                    stmt.h(2);
                } else {
                    stmt.b(2, _tmp);
                }
                // responseId is bound twice: position 1 rewrites it to the same value, position 3
                // selects the row.
                stmt.e(3, value.getResponseId());
            }

            @Override
            public String d() {
                return "UPDATE OR ABORT `Responses` SET `responseId` = ?,`settings` = ? WHERE `responseId` = ?";
            }
        };
    }

    public final f_2 database;

    public final c_2<Response> insertionAdapter;

    public final b_2<Response> updateAdapter;

    @Override
    public Response findById(int id) {
        final String _sql = "SELECT * FROM Responses WHERE responseId = ?";
        final i _statement = i.k(_sql, 1);
        int _argIndex = 1;
        _statement.e(_argIndex, id);
        Cursor _cursor = database.p(_statement);
        try {
            final int _cursorIndexOfResponseId = _cursor.getColumnIndexOrThrow("responseId");
            final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
            final app.data.response.Response _result;
            // Only the first matching row is read; no row gives null.
            if(_cursor.moveToFirst()) {
                final int _tmpResponseId;
                _tmpResponseId = _cursor.getInt(_cursorIndexOfResponseId);
                final ConfigurationData _tmpSettings;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfSettings);
                // A NULL settings column reaches fromJson as null.
                _tmpSettings = ConfigJsonMapper.fromJson(_tmp);
                _result = new app.data.response.Response(_tmpResponseId,_tmpSettings);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.q();
        }
    }

    @Override
    public Long insert(Response response) {
        database.b();
        try {
            long _result = insertionAdapter.h(response);
            database.r();
            return _result;
        } finally {
            database.f();
        }
    }

    @Override
    public void update(Response user) {
        database.b();
        try {
            updateAdapter.h(user);
            database.r();
        } finally {
            database.f();
        }
    }

    @Override
    public Long upsert(Response response) {
        // Insert and the possible update run inside one b()/f() pair; r() is reached only if both
        // complete.
        database.b();
        try {
            Long _result = super.upsert(response);
            database.r();
            return _result;
        } finally {
            database.f();
        }
    }
}
