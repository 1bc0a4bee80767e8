/*
 * Adapts an Android SQLiteDatabase to the SupportSQLiteDatabase interface, mostly by forwarding
 * each call unchanged. compileStatement returns SqliteStatementWrapper objects. Queries run
 * through rawQueryWithFactory with a cursor factory that lets the SupportSQLiteQuery bind its own
 * arguments through a SqliteProgramWrapper before the cursor is built. Transactions keep the
 * underlying order: beginTransaction, then setTransactionSuccessful, then endTransaction.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import java.util.List;

import app.db.sqlite.SimpleSQLiteQuery;
import app.db.sqlite.SupportSQLiteDatabase;
import app.db.sqlite.SupportSQLiteQuery;
import app.db.sqlite.SupportSQLiteStatement;

class SqliteDatabaseWrapper implements SupportSQLiteDatabase {
    /**
     * No selection strings are ever passed to rawQueryWithFactory; arguments reach the query
     * through bindTo instead, so one shared empty array serves every call.
     */
    private static final String[] EMPTY_ARGS = new String[0];
    private final SQLiteDatabase database;

    SqliteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        return new SqliteStatementWrapper(this.database.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        this.database.beginTransaction();
    }

    @Override
    public void endTransaction() {
        // With SQLiteDatabase, this commits only if setTransactionSuccessful was called after beginTransaction; otherwise the
        // transaction rolls back.
        this.database.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        return this.database.inTransaction();
    }

    @Override
    public Cursor query(String query) {
        // Wrapping the plain SQL in SimpleSQLiteQuery sends it down the same factory-based path as
        // every other query.
        return query(new SimpleSQLiteQuery(query));
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        this.database.execSQL(sql, bindArgs);
    }

    @Override
    public void execSQL(String sql) {
        this.database.execSQL(sql);
    }

    /**
     * Same as query(SupportSQLiteQuery), but the query can be stopped through the cancellation signal.
     */
    @Override
    public Cursor query(final SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
        // Binding happens inside the factory because the SQLiteQuery only exists once the database
        // has compiled the SQL; bindTo then fills each placeholder before the cursor reads rows.
        return this.database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery sqliteQuery) {
                query.bindTo(new SqliteProgramWrapper(sqliteQuery));
                return new SQLiteCursor(masterQuery, editTable, sqliteQuery);
            }
        }, query.getSql(), EMPTY_ARGS, null, cancellationSignal);
    }

    @Override
    public Cursor query(final SupportSQLiteQuery query) {
        // Same as the cancellable overload, but without a cancellation signal.
        return this.database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery sqliteQuery) {
                query.bindTo(new SqliteProgramWrapper(sqliteQuery));
                return new SQLiteCursor(masterQuery, editTable, sqliteQuery);
            }
        }, query.getSql(), EMPTY_ARGS, null);
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return this.database.getAttachedDbs();
    }

    @Override
    public String getPath() {
        return this.database.getPath();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return this.database.isWriteAheadLoggingEnabled();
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
     * Compares references, not equals, so it is true only for the exact SQLiteDatabase object this
     * wrapper was built with.
     */
    boolean wrapsDatabase(SQLiteDatabase db) {
        return this.database == db;
    }
}
