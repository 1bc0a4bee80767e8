package app.db.sqlite;

/**
 * A query with its SQL and a way to bind its arguments to a compiled program.
 */
public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}
