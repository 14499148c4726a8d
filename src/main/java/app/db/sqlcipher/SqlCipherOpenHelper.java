/*
 * Adapts SQLCipher's open helper to the androidx SupportSQLiteOpenHelper interface. The
 * constructor builds an anonymous SQLCipher helper whose five lifecycle hooks each wrap the raw
 * database in a new SqlCipherDatabase and forward it to the androidx Callback. The other methods
 * delegate to that helper, and the two open methods pass the stored passphrase and wrap what comes
 * back.
 */
package app.db.sqlcipher;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * androidx open helper over SQLCipher: creates, upgrades and opens the database with the
 * passphrase, handing each step to the androidx callback.
 */
public class SqlCipherOpenHelper implements SupportSQLiteOpenHelper {
    public final SQLiteOpenHelper helper;
    public final byte[] passphrase;

    public SqlCipherOpenHelper(Context context, String name, final Callback callback, byte[] passphrase,
                               SqlCipherOpenFactory.OpenConfig config) {
        // Native SQLCipher libraries are loaded before the helper below is built, since no
        // SQLCipher database can be opened without them.
        SQLiteDatabase.loadLibs(context);
        this.passphrase = passphrase;
        // No cursor factory is given. The helper compares the callback's version with the stored
        // one to choose onCreate, onUpgrade or onDowngrade.
        this.helper = new SQLiteOpenHelper(context, name, null, callback.version) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                callback.onConfigure(new SqlCipherDatabase(db));
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new SqlCipherDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new SqlCipherDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onDowngrade(new SqlCipherDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new SqlCipherDatabase(db));
            }
        };
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        // Each call hands the passphrase to the helper and returns a new wrapper around the
        // database it gives back.
        return new SqlCipherDatabase(helper.getWritableDatabase(passphrase));
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return new SqlCipherDatabase(helper.getReadableDatabase(passphrase));
    }

    @Override
    public void close() {
        helper.close();
    }
}
