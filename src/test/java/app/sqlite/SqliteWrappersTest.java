/*
 * Exercises SqliteDatabaseWrapper over an in-memory SQLiteDatabase under Robolectric: mixed Java
 * values are bound through a compiled statement, execSQL and SimpleSQLiteQuery, a transaction
 * ended without success rolls back, and an argument of a type the binder does not map is rejected
 * with IllegalArgumentException.
 */
package app.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.sqlite.SimpleSQLiteQuery;
import app.db.sqlite.SupportSQLiteDatabase;
import app.db.sqlite.SupportSQLiteStatement;

/** The SQLite support wrappers run statements and queries with bound values on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class SqliteWrappersTest {
    @Test
    public void statementsAndQueriesBindTheirValues() {
        // create(null) gives an in-memory database, so each test starts with an empty one.
        SupportSQLiteDatabase db = new SqliteDatabaseWrapper(SQLiteDatabase.create(null));
        db.execSQL("CREATE TABLE t (name TEXT, n INTEGER, x REAL, b BLOB)");
        SupportSQLiteStatement insert = db.compileStatement("INSERT INTO t VALUES (?, ?, ?, ?)");
        // true is stored as an integer and read back by getLong as 1, 1.5f is exact in binary so
        // getDouble gives 1.5 with zero tolerance, and the byte array becomes a blob.
        SimpleSQLiteQuery.bind(insert, new Object[] {"a", true, 1.5f, new byte[] {7}});
        // executeInsert returns the new row's rowid, which is 1 for the first row in an empty
        // table.
        assertEquals(1, insert.executeInsert());
        // The nulls bind as SQL NULL, which the later IS NULL query finds on row "b".
        db.execSQL("INSERT INTO t VALUES (?, ?, ?, ?)", new Object[] {"b", 2, null, null});
        try (Cursor c = db.query(new SimpleSQLiteQuery("SELECT n, x, b FROM t WHERE name = ?", new Object[] {"a"}))) {
            c.moveToFirst();
            assertEquals(1, c.getLong(0));
            assertEquals(1.5, c.getDouble(1), 0);
            assertEquals(7, c.getBlob(2)[0]);
        }
        try (Cursor c = db.query("SELECT name FROM t WHERE x IS NULL")) {
            c.moveToFirst();
            assertEquals("b", c.getString(0));
        }
    }

    @Test
    public void transactionWithoutSuccessRollsBack() {
        SupportSQLiteDatabase db = new SqliteDatabaseWrapper(SQLiteDatabase.create(null));
        db.execSQL("CREATE TABLE t (n INTEGER)");
        db.beginTransaction();
        db.execSQL("INSERT INTO t VALUES (1)");
        // endTransaction without setTransactionSuccessful rolls back, so the row inserted inside
        // the transaction is gone.
        db.endTransaction();
        assertFalse(db.inTransaction());
        try (Cursor c = db.query("SELECT * FROM t")) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void unsupportedBindTypeIsRejected() {
        SupportSQLiteDatabase db = new SqliteDatabaseWrapper(SQLiteDatabase.create(null));
        try {
            // getCount makes the cursor be used, so the rejection of the plain Object must come
            // from either the query call or the count.
            db.query(new SimpleSQLiteQuery("SELECT ?", new Object[] {new Object()})).getCount();
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
