package app.db.sqlcipher;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.sqlcipher.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * androidx view of an open SQLCipher database. Query arguments are bound through
 * {@link ValueBindings} and statements through {@link SqlCipherStatement}; the settings SQLite
 * keeps as pragmas are read and written as pragmas.
 */
public final class SqlCipherDatabase implements SupportSQLiteDatabase {
    /**
     * Indexed by conflictAlgorithm in the order of SQLiteDatabase's CONFLICT_ constants: 0 adds no
     * clause and 1 to 5 add OR ROLLBACK through OR REPLACE. Any other value throws
     * ArrayIndexOutOfBoundsException while the SQL is built.
     */
    private static final String[] CONFLICT = {" ", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};

    /**
     * Every method reads or writes through this one database, and close() closes it.
     */
    public final SQLiteDatabase database;

    public SqlCipherDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        // Each call compiles a new statement and returns it open, so the caller closes it.
        return new SqlCipherStatement(database.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        database.beginTransaction();
    }

    @Override
    public void beginTransactionWithListener(SQLiteTransactionListener listener) {
        throw new UnsupportedOperationException("Transaction listeners are not supported");
    }

    @Override
    public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener listener) {
        throw new UnsupportedOperationException("Transaction listeners are not supported");
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        return database.inTransaction();
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return database.inTransaction();
    }

    @Override
    public boolean yieldIfContendedSafely() {
        // Never yields, and always reports that no yield took place.
        return false;
    }

    @Override
    public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
        return false;
    }

    @Override
    public int getVersion() {
        return database.getVersion();
    }

    @Override
    public void setVersion(int version) {
        database.setVersion(version);
    }

    @Override
    public long getMaximumSize() {
        // Bytes are the page limit times the page size; for example, a limit of 3 pages at 4096
        // bytes reports 12288.
        return pragmaLong("max_page_count") * getPageSize();
    }

    @Override
    public long setMaximumSize(long numBytes) {
        long pageSize = getPageSize();
        // Rounds up so the limit covers numBytes: 10000 bytes at 4096 per page gives 2 whole pages
        // plus a remainder of 1808, so 3. If page_size returns no row, pageSize is 0 and the
        // division throws ArithmeticException.
        long pages = numBytes / pageSize + (numBytes % pageSize == 0 ? 0 : 1);
        return pragmaLong("max_page_count = " + pages) * pageSize;
    }

    @Override
    public long getPageSize() {
        return pragmaLong("page_size");
    }

    @Override
    public void setPageSize(long numBytes) {
        database.execSQL("PRAGMA page_size = " + numBytes);
    }

    @Override
    public Cursor query(String query) {
        return database.rawQuery(query, null);
    }

    @Override
    public Cursor query(String query, Object[] bindArgs) {
        return database.rawQuery(query, bindArgs);
    }

    @Override
    public Cursor query(SupportSQLiteQuery query) {
        // Collects the query's arguments in position order, then passes them with the SQL text to
        // rawQuery.
        ValueBindings bindings = new ValueBindings();
        query.bindTo(bindings);
        return database.rawQuery(query.getSql(), bindings.toStringArray());
    }

    @Override
    public Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
        return query(query);
    }

    @Override
    public long insert(String table, int conflictAlgorithm, ContentValues values) {
        // With conflict 5 and values a, b, this builds INSERT OR REPLACE INTO t (a,b) VALUES
        // (?,?).
        StringBuilder sql = new StringBuilder("INSERT").append(CONFLICT[conflictAlgorithm]).append(" INTO ").append(table).append(" (");
        StringBuilder marks = new StringBuilder();
        Object[] args = new Object[values.size()];
        int i = 0;
        // One pass writes the column, its placeholder and its value at the same index, so column i
        // always binds at position i+1, whatever order the keys come in.
        for (String column : values.keySet()) {
            sql.append(i > 0 ? "," : "").append(column);
            marks.append(i > 0 ? ",?" : "?");
            args[i++] = values.get(column);
        }
        sql.append(") VALUES (").append(marks).append(')');
        // try-with-resources closes the statement even if binding or executing throws.
        // executeInsert returns the new row id.
        try (SqlCipherStatement statement = new SqlCipherStatement(database.compileStatement(sql.toString()))) {
            bind(statement, args, 0);
            return statement.executeInsert();
        }
    }

    @Override
    public int delete(String table, String whereClause, Object[] whereArgs) {
        // A null or empty whereClause leaves out WHERE, so every row in the table is deleted.
        String sql = "DELETE FROM " + table + (whereClause == null || whereClause.isEmpty() ? "" : " WHERE " + whereClause);
        try (SqlCipherStatement statement = new SqlCipherStatement(database.compileStatement(sql))) {
            bind(statement, whereArgs, 0);
            return statement.executeUpdateDelete();
        }
    }

    @Override
    public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs) {
        // CONFLICT entries begin and end with a space, so the table name follows directly, as in
        // UPDATE OR IGNORE t SET.
        StringBuilder sql = new StringBuilder("UPDATE").append(CONFLICT[conflictAlgorithm]).append(table).append(" SET ");
        Object[] args = new Object[values.size()];
        int i = 0;
        for (String column : values.keySet()) {
            sql.append(i > 0 ? "," : "").append(column).append("=?");
            args[i++] = values.get(column);
        }
        if (whereClause != null && !whereClause.isEmpty()) {
            sql.append(" WHERE ").append(whereClause);
        }
        try (SqlCipherStatement statement = new SqlCipherStatement(database.compileStatement(sql.toString()))) {
            bind(statement, args, 0);
            // WHERE arguments start after the SET values: with two columns, the first whereArgs
            // entry binds at position 3.
            bind(statement, whereArgs, args.length);
            return statement.executeUpdateDelete();
        }
    }

    /**
     * Binds args from position offset + 1 on and picks the binder by runtime type. Float and
     * Double are tested before the general Number case so they keep their fractions instead of
     * going through longValue(). Boolean becomes 1 or 0, and any other object is bound as its
     * toString().
     */
    private static void bind(SupportSQLiteStatement statement, Object[] args, int offset) {
        // A null array binds nothing, so delete and update can pass whereArgs straight through.
        if (args == null) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            int pos = offset + i + 1;
            Object arg = args[i];
            if (arg == null) {
                statement.bindNull(pos);
            } else if (arg instanceof byte[]) {
                statement.bindBlob(pos, (byte[]) arg);
            } else if (arg instanceof Float || arg instanceof Double) {
                statement.bindDouble(pos, ((Number) arg).doubleValue());
            } else if (arg instanceof Number) {
                statement.bindLong(pos, ((Number) arg).longValue());
            } else if (arg instanceof Boolean) {
                statement.bindLong(pos, (Boolean) arg ? 1 : 0);
            } else {
                statement.bindString(pos, arg.toString());
            }
        }
    }

    @Override
    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public boolean needUpgrade(int newVersion) {
        // Only a higher version needs an upgrade; an equal or lower one returns false.
        return newVersion > getVersion();
    }

    @Override
    public String getPath() {
        return database.getPath();
    }

    @Override
    public void setLocale(Locale locale) {
        throw new UnsupportedOperationException("Locales are not supported");
    }

    @Override
    public void setMaxSqlCacheSize(int cacheSize) {
        throw new UnsupportedOperationException("The statement cache size is not supported");
    }

    @Override
    public void setForeignKeyConstraintsEnabled(boolean enable) {
        database.execSQL("PRAGMA foreign_keys = " + (enable ? "ON" : "OFF"));
    }

    @Override
    public boolean enableWriteAheadLogging() {
        return "wal".equalsIgnoreCase(pragmaText("journal_mode = WAL"));
    }

    @Override
    public void disableWriteAheadLogging() {
        pragmaText("journal_mode = DELETE");
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return "wal".equalsIgnoreCase(pragmaText("journal_mode"));
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        List<Pair<String, String>> databases = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("PRAGMA database_list", null)) {
            while (cursor.moveToNext()) {
                // Rows of database_list hold seq, name and file, so columns 1 and 2 give each
                // schema name and its file path.
                databases.add(new Pair<>(cursor.getString(1), cursor.getString(2)));
            }
        }
        return databases;
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        // integrity_check returns a single row reading ok when it finds no problem. Otherwise the
        // first row holds a problem message and the result is false.
        return "ok".equalsIgnoreCase(pragmaText("integrity_check"));
    }

    @Override
    public void close() {
        database.close();
    }

    private String pragmaText(String pragma) {
        try (Cursor cursor = database.rawQuery("PRAGMA " + pragma, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private long pragmaLong(String pragma) {
        try (Cursor cursor = database.rawQuery("PRAGMA " + pragma, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }
}
