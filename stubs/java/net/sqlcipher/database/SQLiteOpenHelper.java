// Stand-in for net.zetetic:android-database-sqlcipher (native only): creates, upgrades and opens
// a database, handed on to android.database.sqlite. The passphrase is not applied.
package net.sqlcipher.database;

import android.content.Context;

/**
 * Opens a named database, creating or upgrading it to the given version through the callbacks.
 */
public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper helper;
    private SQLiteDatabase wrapped;

    /**
     * @param name    the database file name, or null for an in-memory database
     * @param factory cursor factory, or null for the default
     * @param version the schema version
     */
    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, factory, version) {
            @Override
            public void onConfigure(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onConfigure(wrap(db));
            }

            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onDowngrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onOpen(wrap(db));
            }
        };
    }

    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (wrapped == null || !wrapped.isOpen() || !db.getPath().equals(wrapped.getPath())) {
            wrapped = new SQLiteDatabase(db);
        }
        return wrapped;
    }

    /** @return the database file name */
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    /** Turns write-ahead logging on or off. */
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    /** @return the database opened for writing */
    public SQLiteDatabase getWritableDatabase(byte[] password) {
        return wrap(helper.getWritableDatabase());
    }

    /** @return the database opened for reading */
    public SQLiteDatabase getReadableDatabase(byte[] password) {
        return wrap(helper.getReadableDatabase());
    }

    /** Closes the open database. */
    public synchronized void close() {
        helper.close();
        wrapped = null;
    }

    /** Called before create, upgrade or open. */
    public void onConfigure(SQLiteDatabase db) {
    }

    /** Called when the database is created. */
    public abstract void onCreate(SQLiteDatabase db);

    /** Called when the stored version is lower than the helper's. */
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /** Called when the stored version is higher than the helper's; fails by default. */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new IllegalStateException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    /** Called when the database is opened. */
    public void onOpen(SQLiteDatabase db) {
    }
}
