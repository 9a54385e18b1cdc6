/*
 * Extends SqlBindable, so parameters are bound first and then one of the two execute calls runs
 * the statement.
 */
package database;

/**
 * A compiled SQL statement that inserts, updates or deletes rows.
 */
public interface SqlStatement extends SqlBindable {
    long executeInsert();

    int executeUpdateDelete();
}
