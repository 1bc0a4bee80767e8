/*
 * Positional binding interface for a compiled SQL program, covering blob, double, long, null and
 * string values. It is also Closeable.
 */
package app.db.sqlite;

import java.io.Closeable;

public interface SupportSQLiteProgram extends Closeable {
    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);
}
