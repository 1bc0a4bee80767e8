/*
 * Pairs raw SQL text with positional arguments and binds them onto a statement when asked. bind
 * walks the array in order and picks a bind call from each argument's runtime type. A null array
 * binds nothing.
 */
package app.db.sqlite;

public final class SimpleSQLiteQuery implements SupportSQLiteQuery {
    private final Object[] bindArgs;
    private final String sql;

    public SimpleSQLiteQuery(String query) {
        // A query with no arguments, so bindTo binds nothing.
        this(query, null);
    }

    public SimpleSQLiteQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        bind(statement, this.bindArgs);
    }

    public static void bind(SupportSQLiteProgram statement, Object[] bindArgs) {
        if (bindArgs != null) {
            int length = bindArgs.length;
            int index = 0;
            while (index < length) {
                Object arg = bindArgs[index];
                // Bind indices are 1-based
                index++;
                if (arg == null) {
                    statement.bindNull(index);
                } else if (arg instanceof byte[]) {
                    statement.bindBlob(index, (byte[]) arg);
                } else if (arg instanceof Float) {
                    // Float widens to double, because the program interface has no separate float
                    // binding.
                    statement.bindDouble(index, ((Number) arg).floatValue());
                } else if (arg instanceof Double) {
                    statement.bindDouble(index, ((Number) arg).doubleValue());
                } else if (arg instanceof Long) {
                    statement.bindLong(index, ((Number) arg).longValue());
                } else if (arg instanceof Integer) {
                    // Integer, Short and Byte all widen to long through Number.longValue.
                    statement.bindLong(index, ((Number) arg).longValue());
                } else if (arg instanceof Short) {
                    statement.bindLong(index, ((Number) arg).longValue());
                } else if (arg instanceof Byte) {
                    statement.bindLong(index, ((Number) arg).longValue());
                } else if (arg instanceof String) {
                    statement.bindString(index, (String) arg);
                } else if (arg instanceof Boolean) {
                    // Booleans are stored as integers: true binds 1 and false binds 0.
                    statement.bindLong(index, ((Boolean) arg).booleanValue() ? 1 : 0);
                } else {
                    // Any other type stops binding at this point, and the arguments before it stay
                    // bound. The reported index is 1-based; for example, an unsupported third
                    // argument reports index 3.
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }
}
