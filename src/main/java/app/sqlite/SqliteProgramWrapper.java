/*
 * Forwards SupportSQLiteProgram binding calls to an Android SQLiteProgram. The database wrapper
 * hands one to a query's bindTo so arguments land on the compiled SQLiteQuery, and
 * SqliteStatementWrapper extends it for compiled statements.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import app.db.sqlite.SupportSQLiteProgram;

class SqliteProgramWrapper implements SupportSQLiteProgram {
    private final SQLiteProgram program;

    SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Indices follow SQLite's one-based placeholder numbering.
     */
    @Override
    public void bindNull(int index) {
        this.program.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        // SQLiteProgram rejects a null string with IllegalArgumentException, so null values must
        // go through bindNull.
        this.program.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public void close() {
        this.program.close();
    }
}
