/*
 * Adapts a SQLCipher SQLiteProgram to androidx's SupportSQLiteProgram by forwarding every bind,
 * clear and close call unchanged to the wrapped program. Positions are passed through as given, so
 * they follow SQLite's 1-based parameter numbering.
 */
package app.db.sqlcipher;

import androidx.sqlite.db.SupportSQLiteProgram;

import net.sqlcipher.database.SQLiteProgram;

public class SqlCipherProgramBinder implements SupportSQLiteProgram {
    /**
     * Subclasses pass the same object here, so binds made through this class reach their
     * statement.
     */
    public final SQLiteProgram program;

    public SqlCipherProgramBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindString(int pos, String value) {
        this.program.bindString(pos, value);
    }

    @Override
    public void close() {
        this.program.close();
    }

    @Override
    public void bindDouble(int pos, double value) {
        this.program.bindDouble(pos, value);
    }

    @Override
    public void bindLong(int pos, long value) {
        this.program.bindLong(pos, value);
    }

    @Override
    public void bindBlob(int pos, byte[] value) {
        this.program.bindBlob(pos, value);
    }

    @Override
    public void bindNull(int pos) {
        this.program.bindNull(pos);
    }

    @Override
    public void clearBindings() {
        this.program.clearBindings();
    }
}
