/*
 * Exposes a SQLCipher SQLiteStatement as an androidx SupportSQLiteStatement. Bind calls go through
 * the parent binder and execute and query calls are forwarded here, both to the same statement
 * object.
 */
package app.db.sqlcipher;

import androidx.sqlite.db.SupportSQLiteStatement;

import net.sqlcipher.database.SQLiteStatement;

public class SqlCipherStatement extends SqlCipherProgramBinder implements SupportSQLiteStatement {
    /**
     * The same object as the parent's program, held with its statement type so the execute methods
     * can be called without a cast.
     */
    public final SQLiteStatement statement;

    public SqlCipherStatement(SQLiteStatement delegate) {
        super(delegate);
        this.statement = delegate;
    }

    @Override
    public void execute() {
        this.statement.execute();
    }

    @Override
    public long executeInsert() {
        return this.statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }

    @Override
    public long simpleQueryForLong() {
        return this.statement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return this.statement.simpleQueryForString();
    }
}
