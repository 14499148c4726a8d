// Stand-in for net.zetetic:android-database-sqlcipher (native only): an open database, handed on
// to android.database.sqlite. The passphrase is not applied: the file is not encrypted.
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;

/**
 * An open database.
 */
public class SQLiteDatabase {

    /**
     * Creates cursors for queries (a framework cursor factory).
     */
    public interface CursorFactory extends android.database.sqlite.SQLiteDatabase.CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Loads the native libraries; there are none here.
     */
    public static void loadLibs(Context context) {
    }

    /** @return a compiled statement for the SQL */
    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(db.compileStatement(sql));
    }

    /** Runs SQL that returns no rows. */
    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    /** Runs SQL that returns no rows, with arguments. */
    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    /**
     * Runs a query with arguments bound by their type (null, byte[], floating, integral or text).
     *
     * @return a cursor over the result
     */
    public Cursor rawQuery(String sql, Object[] args) {
        return db.rawQueryWithFactory((database, driver, table, query) -> {
            for (int i = 0; args != null && i < args.length; i++) {
                Object arg = args[i];
                if (arg == null) {
                    query.bindNull(i + 1);
                } else if (arg instanceof byte[]) {
                    query.bindBlob(i + 1, (byte[]) arg);
                } else if (arg instanceof Float || arg instanceof Double) {
                    query.bindDouble(i + 1, ((Number) arg).doubleValue());
                } else if (arg instanceof Number) {
                    query.bindLong(i + 1, ((Number) arg).longValue());
                } else if (arg instanceof Boolean) {
                    query.bindLong(i + 1, (Boolean) arg ? 1 : 0);
                } else {
                    query.bindString(i + 1, arg.toString());
                }
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    /** Begins an exclusive transaction. */
    public void beginTransaction() {
        db.beginTransaction();
    }

    /** Marks the current transaction successful. */
    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    /** Ends the current transaction, committing it if it was marked successful. */
    public void endTransaction() {
        db.endTransaction();
    }

    /** @return whether a transaction is open */
    public boolean inTransaction() {
        return db.inTransaction();
    }

    /** @return the schema version */
    public int getVersion() {
        return db.getVersion();
    }

    /** Sets the schema version. */
    public void setVersion(int version) {
        db.setVersion(version);
    }

    /** @return whether the database is open */
    public boolean isOpen() {
        return db.isOpen();
    }

    /** @return the path of the database file */
    public String getPath() {
        return db.getPath();
    }

    /** Closes the database. */
    public void close() {
        db.close();
    }
}
