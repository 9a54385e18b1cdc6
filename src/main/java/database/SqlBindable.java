/*
 * Binding contract for compiled statements: each bind call sets one placeholder, numbered from 1
 * in order of appearance, and close releases the program.
 */
package database;

/**
 * A compiled SQL program whose ? parameters are bound by 1-based index.
 */
public interface SqlBindable {
    void bindLong(int index, long value);

    void bindBlob(int index, byte[] bytes);

    void bindNull(int index);

    void bindString(int index, String value);

    void bindDouble(int index, double value);

    void close();
}
