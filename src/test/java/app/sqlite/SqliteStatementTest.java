/*
 * Checks that SqliteStatement passes bound values of every SQLite type through to a compiled
 * statement and returns what that statement reports: the new row id from an insert and the
 * changed-row count from an update. An in-memory table is filled with two rows through one reused
 * insert statement. Both rows are then updated, and the results are read back with a raw query to
 * confirm the stored values.
 */
package app.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqliteStatementTest {
    @Test
    public void boundValuesAreWrittenAndCounted() {
        // create(null) opens an in-memory database, so every run starts with an empty table and
        // the row ids begin at 1.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE car (id INTEGER PRIMARY KEY, name TEXT, power INTEGER, ratio REAL, sound BLOB)");

        SqliteStatement insert = new SqliteStatement(db.compileStatement("INSERT INTO car (name, power, ratio, sound) VALUES (?, ?, ?, ?)"));
        insert.bindString(1, "Tempest V12");
        insert.bindLong(2, 780);
        insert.bindDouble(3, 0.5);
        insert.bindBlob(4, new byte[] {1, 2});
        assertEquals(1, insert.executeInsert());
        // The same compiled insert is rebound for the second row with every slot set again, so
        // nothing from the first row carries over and the blob slot becomes null.
        insert.bindString(1, "Aurora GT");
        insert.bindLong(2, 610);
        insert.bindDouble(3, 0.25);
        insert.bindNull(4);
        assertEquals(2, insert.executeInsert());
        insert.close();

        SqliteStatement update = new SqliteStatement(db.compileStatement("UPDATE car SET power = power + ? WHERE power > ?"));
        update.bindLong(1, 10);
        update.bindLong(2, 600);
        // Both rows match the condition because 780 and 610 are above 600, so the count is 2 and
        // the first row's power becomes 790.
        assertEquals(2, update.executeUpdateDelete());
        update.close();

        try (Cursor cursor = db.rawQuery("SELECT name, power, ratio, sound FROM car ORDER BY id", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Tempest V12", cursor.getString(0));
            assertEquals(790, cursor.getLong(1));
            assertEquals(0.5, cursor.getDouble(2), 0);
            assertEquals(2, cursor.getBlob(3).length);
            assertTrue(cursor.moveToNext());
            assertTrue(cursor.isNull(3));
        }
        db.close();
    }
}
