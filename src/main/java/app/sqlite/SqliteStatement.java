/*
 * Adds execution to the binder. Parameters are bound through the inherited SQLiteProgram methods,
 * then the same SQLiteStatement runs the insert or the update/delete.
 */
package app.sqlite;

import database.SqlStatement;

import android.database.sqlite.SQLiteStatement;

/**
 * Sentencia SQLite compilada que ejecuta inserciones, actualizaciones y borrados.
 */
class SqliteStatement extends SqliteBinder implements SqlStatement {

  private final SQLiteStatement statement;

  SqliteStatement(final SQLiteStatement statement) {
    super(statement);
    this.statement = statement;
  }

  @Override
  public long executeInsert() {
    // Returns the new row ID, or -1 if the insert failed.
    return statement.executeInsert();
  }

  @Override
  public int executeUpdateDelete() {
    // Returns the number of rows the statement changed.
    return statement.executeUpdateDelete();
  }
}
