package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import java.util.List;

import app.db.sqlite.a_2;
import app.db.sqlite.b_2;
import app.db.sqlite.e_2;
import app.db.sqlite.f_2;

/**
 * Thin pass-through to one SQLiteDatabase with no state of its own. close() closes that database
 * for every holder.
 */
class SqliteDatabaseWrapper implements b_2 {
    private static final String[] EMPTY_ARGS = new String[0];
    private final SQLiteDatabase database;

    SqliteDatabaseWrapper(SQLiteDatabase database2) {
        this.database = database2;
    }

    @Override
    public f_2 y(String sql) {
        return new SqliteStatementWrapper(this.database.compileStatement(sql));
    }

    @Override
    public void l() {
        this.database.beginTransaction();
    }

    @Override
    public void k() {
        // With SQLiteDatabase, this commits only if c0 was called after l; otherwise the
        // transaction rolls back.
        this.database.endTransaction();
    }

    @Override
    public void c0() {
        this.database.setTransactionSuccessful();
    }

    @Override
    public boolean R() {
        return this.database.inTransaction();
    }

    @Override
    public Cursor l0(String query) {
        return K(new a_2(query));
    }

    @Override
    public void d0(String sql, Object[] bindArgs) {
        this.database.execSQL(sql, bindArgs);
    }

    @Override
    public void u(String sql) {
        this.database.execSQL(sql);
    }

    /**
     * Same as K, but the query can be stopped through the cancellation signal.
     */
    @Override
    public Cursor H(final e_2 query, CancellationSignal cancellationSignal) {
        return this.database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery sqliteQuery) {
                // Arguments are bound by the query itself on the new SQLiteQuery, which is why
                // EMPTY_ARGS is passed as the selection args.
                query.b(new SqliteProgramWrapper(sqliteQuery));
                return new SQLiteCursor(masterQuery, editTable, sqliteQuery);
            }
        }, query.a(), EMPTY_ARGS, null, cancellationSignal);
    }

    @Override
    public Cursor K(final e_2 query) {
        return this.database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery sqliteQuery) {
                query.b(new SqliteProgramWrapper(sqliteQuery));
                return new SQLiteCursor(masterQuery, editTable, sqliteQuery);
            }
        }, query.a(), EMPTY_ARGS, null);
    }

    @Override
    public List<Pair<String, String>> r() {
        return this.database.getAttachedDbs();
    }

    @Override
    public String P() {
        return this.database.getPath();
    }

    @Override
    public boolean isOpen() {
        return this.database.isOpen();
    }

    @Override
    public void close() {
        this.database.close();
    }

    /**
     * Reference comparison: true only for this exact database instance.
     */
    boolean wrapsDatabase(SQLiteDatabase db) {
        return this.database == db;
    }
}
