package app.coupons;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds a limit to the start and end that the migration receives. Every step brings a stored
 * database to the current schema: the tables it lacks are created, and the columns that carry a
 * default in the schema are added where they are missing.
 */
public final class CouponQueryConfig extends Migration {
    public final int limit;

    public CouponQueryConfig(int start, int end, int limit) {
        super(start, end);
        this.limit = limit;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        new SchemaDelegate(null, endVersion, 0).createAllTables(db);
        addColumn(db, "CouponTable", "applicable_time");
        addColumn(db, "OfflineCouponTable", "applicable_time");
        addColumn(db, "CouponDetailTable", "hasPin");
        addColumn(db, "CouponDetailTable", "validTo");
    }

    /**
     * Adds the integer column with default 0 unless the table has it.
     */
    private static void addColumn(SupportSQLiteDatabase db, String table, String column) {
        Cursor cursor = db.query("PRAGMA table_info(`" + table + "`)");
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                if (column.equals(cursor.getString(nameIndex))) {
                    return;
                }
            }
        } finally {
            cursor.close();
        }
        db.execSQL("ALTER TABLE `" + table + "` ADD COLUMN `" + column + "` INTEGER NOT NULL DEFAULT 0");
    }
}
