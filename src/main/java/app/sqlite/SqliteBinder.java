/*
 * Implements SqlBindable by forwarding each bind and close call straight to one Android
 * SQLiteProgram, with no checks or conversion of its own.
 */
package app.sqlite;

import database.SqlBindable;

import android.database.sqlite.SQLiteProgram;

/**
 * Adaptador de {@link SQLiteProgram} para enlazar parámetros (visible solo dentro del paquete).
 */
class SqliteBinder implements SqlBindable {

  private final SQLiteProgram program;

  SqliteBinder(final SQLiteProgram program) {
    this.program = program;
  }

  @Override
  public void bindLong(final int index, final long value) {
    // Parameter indices are 1-based, as in Android's SQLite API.
    program.bindLong(index, value);
  }

  @Override
  public void bindBlob(final int index, final byte[] bytes) {
    program.bindBlob(index, bytes);
  }

  @Override
  public void bindNull(final int index) {
    program.bindNull(index);
  }

  @Override
  public void close() {
    program.close();
  }

  @Override
  public void bindString(final int index, final String value) {
    // Android rejects a null value here with IllegalArgumentException, so use bindNull for SQL
    // NULL.
    program.bindString(index, value);
  }

  @Override
  public void bindDouble(final int index, final double value) {
    program.bindDouble(index, value);
  }
}
