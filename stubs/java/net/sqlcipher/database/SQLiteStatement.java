// Stand-in for net.zetetic:android-database-sqlcipher (native only): a compiled statement,
// handed on to android.database.sqlite without encryption.
package net.sqlcipher.database;

/**
 * A compiled statement that returns at most one value.
 */
public class SQLiteStatement extends SQLiteProgram {

    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    /** Runs a statement that returns no rows. */
    public void execute() {
        statement.execute();
    }

    /** @return the row id of the inserted row, or -1 */
    public long executeInsert() {
        return statement.executeInsert();
    }

    /** @return the count of rows changed */
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    /** @return the first column of the first row, as a long */
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    /** @return the first column of the first row, as a string */
    public String simpleQueryForString() {
        return statement.simpleQueryForString();
    }
}
