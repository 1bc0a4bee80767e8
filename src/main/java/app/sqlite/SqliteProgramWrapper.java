package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import app.db.sqlite.d_2;

/**
 * Index values are passed straight through, so they are 1-based as SQLiteProgram expects. close()
 * closes the wrapped program.
 */
class SqliteProgramWrapper implements d_2 {
    private final SQLiteProgram program;

    SqliteProgramWrapper(SQLiteProgram program2) {
        this.program = program2;
    }

    @Override
    public void D(int index) {
        this.program.bindNull(index);
    }

    @Override
    public void b0(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public void F(int index, double value) {
        this.program.bindDouble(index, value);
    }

    @Override
    public void v(int index, String value) {
        this.program.bindString(index, value);
    }

    @Override
    public void f0(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public void close() {
        this.program.close();
    }
}
