/*
 * A bindable compiled statement that runs either as an insert or as an update or delete.
 */
package app.db.sqlite;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    long executeInsert();

    int executeUpdateDelete();
}
