/*
 * Extends the program wrapper so arguments bound through the inherited methods land on the same
 * statement that the execute methods then run.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import app.db.sqlite.SupportSQLiteStatement;

class SqliteStatementWrapper extends SqliteProgramWrapper implements SupportSQLiteStatement {
    private final SQLiteStatement statement;

    SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public int executeUpdateDelete() {
        // Returns the number of rows changed by the UPDATE or DELETE.
        return this.statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        // Returns the new row's ID, or -1 if the insert failed.
        return this.statement.executeInsert();
    }
}
