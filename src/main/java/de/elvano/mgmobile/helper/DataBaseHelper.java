/*
 * Keeps a local place table. The open helper creates the table on first open, createDataBase
 * copies the asset's rows into it, and openDataBase stores a readable handle that getDataBase
 * returns and close releases. getDataBase returns null until openDataBase has run.
 */
package de.elvano.mgmobile.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The place database (table osw_geodb_lite: geo_country, geo_name, geo_zip, geo_lat, geo_lon).
 * createDataBase fills it once from the bundled asset osw_geodb_lite.csv.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "osw_geodb_lite.db";
    private static final String ASSET = "osw_geodb_lite.csv";

    private final Context context;
    private SQLiteDatabase dataBase;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE osw_geodb_lite (_id INTEGER PRIMARY KEY AUTOINCREMENT, geo_country TEXT, geo_name TEXT, "
                + "geo_zip TEXT, geo_lat REAL, geo_lon REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Fills the table from the asset when it is still empty.
     */
    public void createDataBase() throws IOException {
        SQLiteDatabase db = getWritableDatabase();
        // A table with any row in it is left as is; the all-or-nothing transaction below means it
        // is never left half filled.
        if (android.database.DatabaseUtils.queryNumEntries(db, "osw_geodb_lite") > 0) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ASSET), StandardCharsets.UTF_8))) {
            // The header line supplies the column names; an empty asset makes readLine return
            // null, and this throws NullPointerException.
            String[] columns = reader.readLine().split(";");
            db.beginTransaction();
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (line.trim().isEmpty()) continue;
                    String[] values = line.split(";");
                    ContentValues row = new ContentValues();
                    // Field i of each line goes into the column named by header field i, as text;
                    // SQLite's REAL affinity turns numeric text in geo_lat and geo_lon into
                    // numbers. A line with fewer fields than the header throws
                    // ArrayIndexOutOfBoundsException, and so does a line whose trailing fields are
                    // empty, because split drops them.
                    for (int i = 0; i < columns.length; i++) {
                        row.put(columns[i], values[i]);
                    }
                    db.insert("osw_geodb_lite", null, row);
                }
                db.setTransactionSuccessful();
            } finally {
                // Only a complete loop reaches setTransactionSuccessful; without it,
                // endTransaction rolls back every inserted row.
                db.endTransaction();
            }
        }
    }

    public void openDataBase() {
        dataBase = getReadableDatabase();
    }

    public SQLiteDatabase getDataBase() {
        return dataBase;
    }

    @Override
    public synchronized void close() {
        if (dataBase != null) {
            dataBase.close();
        }
        super.close();
    }
}
