// Stand-in for net.zetetic:android-database-sqlcipher (native only): a compiled SQL program,
// handed on to android.database.sqlite without encryption.
package net.sqlcipher.database;

/**
 * A compiled SQL program whose arguments are bound by 1-based position.
 */
public abstract class SQLiteProgram {

    private final android.database.sqlite.SQLiteProgram program;

    SQLiteProgram(android.database.sqlite.SQLiteProgram program) {
        this.program = program;
    }

    /** Binds a string. */
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    /** Binds a double. */
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    /** Binds a long. */
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    /** Binds a blob. */
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    /** Binds null. */
    public void bindNull(int index) {
        program.bindNull(index);
    }

    /** Clears all bound arguments. */
    public void clearBindings() {
        program.clearBindings();
    }

    /** Releases the program. */
    public void close() {
        program.close();
    }
}
