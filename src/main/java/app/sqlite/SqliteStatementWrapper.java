package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import app.db.sqlite.f_2;

class SqliteStatementWrapper extends SqliteProgramWrapper implements f_2 {
    private final SQLiteStatement statement;

    SqliteStatementWrapper(SQLiteStatement statement2) {
        super(statement2);
        this.statement = statement2;
    }

    @Override
    public int x() {
        // Returns the number of rows changed.
        return this.statement.executeUpdateDelete();
    }

    @Override
    public long k0() {
        // Returns the new row ID, or -1 if the insert failed.
        return this.statement.executeInsert();
    }
}
