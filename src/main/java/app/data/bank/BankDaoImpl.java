/*
 * Reads and writes BankDetails rows in the bankDetails table through a RoomDatabase. insertBank
 * binds the object's five strings into an INSERT OR REPLACE statement through a Room insertion
 * adapter built once in the constructor, and returns the new row id. getAllBanks runs an
 * unfiltered SELECT, maps each cursor row back into a BankDetails by column name, and frees the
 * cursor and the pooled query when it is done. The same database instance is held for the object's
 * lifetime and is used by both methods.
 */
package app.data.bank;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public final class BankDaoImpl implements BankDao {

    /**
     * Builds the insertion adapter once against the given database so every insertBank call reuses
     * the same compiled insert.
     */
    public BankDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The bind positions 1 to 5 must follow the column order in createQuery: name, email,
        // code, department name, last updated.
        this.insertionAdapter = new EntityInsertionAdapter<BankDetails>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, BankDetails value) {
                // A null field takes the bindNull branch, so bindString never receives null.
                if (value.getBankName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getBankName());
                }
                if (value.getBankEmail() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBankEmail());
                }
                if (value.getBankCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBankCode());
                }
                if (value.getBankDepartmentName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBankDepartmentName());
                }
                if (value.getLastUpdated() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastUpdated());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that breaks a uniqueness constraint replaces the stored
                // row instead of failing the insert.
                return "INSERT OR REPLACE INTO `bankDetails`(`bank_name`,`bank_email`,`bank_code`,`bank_department_name`,`last_updated`) VALUES (?,?,?,?,?)";
            }
        };
    }

    public final RoomDatabase database;

    public final EntityInsertionAdapter<BankDetails> insertionAdapter;

    @Override
    public long insertBank(BankDetails bankDetails) {
        // setTransactionSuccessful runs only after the insert returns; endTransaction in finally
        // runs even when it throws.
        database.beginTransaction();
        try {
            // insertAndReturnId gives back the row id of the row just written, and that value is
            // returned to the caller unchanged.
            long _result = insertionAdapter.insertAndReturnId(bankDetails);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<BankDetails> getAllBanks() {
        final String _sql = "SELECT * from bankDetails";
        // A pooled query with zero arguments, because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            // The indexes are looked up by name, so the SELECT * column order does not matter; a
            // missing column makes getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfBankName = _cursor.getColumnIndexOrThrow("bank_name");
            final int _cursorIndexOfBankEmail = _cursor.getColumnIndexOrThrow("bank_email");
            final int _cursorIndexOfBankCode = _cursor.getColumnIndexOrThrow("bank_code");
            final int _cursorIndexOfBankDepartmentName = _cursor.getColumnIndexOrThrow("bank_department_name");
            final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("last_updated");
            // The list is presized to the row count; an empty table yields an empty list, not
            // null.
            final List<app.data.bank.BankDetails> _result = new ArrayList<app.data.bank.BankDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final app.data.bank.BankDetails _item;
                final String _tmpBankName;
                _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
                final String _tmpBankEmail;
                _tmpBankEmail = _cursor.getString(_cursorIndexOfBankEmail);
                final String _tmpBankCode;
                _tmpBankCode = _cursor.getString(_cursorIndexOfBankCode);
                final String _tmpBankDepartmentName;
                _tmpBankDepartmentName = _cursor.getString(_cursorIndexOfBankDepartmentName);
                final String _tmpLastUpdated;
                _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
                // The constructor arguments follow its parameter order, so reordering them would
                // swap values between these same-typed string fields without any error.
                _item = new app.data.bank.BankDetails(_tmpBankName,_tmpBankEmail,_tmpBankCode,_tmpBankDepartmentName,_tmpLastUpdated);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to Room's pool on every exit, including
            // when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
