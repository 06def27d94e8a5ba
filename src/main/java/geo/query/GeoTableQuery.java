/*
 * Callable that runs a Room query against the owner's database and turns each result row into a
 * GeoTable holding postal code, longitude, latitude and city. The kind field selects a branch in
 * queryGeoTables, call and finalize, but every branch does the same work. call is the entry point
 * and returns the list. The query is released only in finalize, so it stays held after call
 * returns and call can run it again while this object is reachable.
 */
package geo.query;

import android.database.Cursor;

import de.elvano.mgmobile.geoDb.GeoTable;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GeoTableQuery implements Callable{
    public final RoomSQLiteQuery query;
    /**
     * Any value other than 0 takes the default branches, which match case 0 line for line.
     */
    public final int kind;
    /**
     * Source of the database the query runs against, read through its database field on each run.
     */
    public final GeoDao owner;

    public GeoTableQuery(GeoDao h, RoomSQLiteQuery q, int i){
        kind = i;
        owner = h;
        query = q;
    }

    public final ArrayList queryGeoTables() {
        switch(this.kind) {
            case 0: {
                // false and null ask Room not to copy the cursor into memory and to use no
                // cancellation signal.
                Cursor cursor = DBUtil.query(this.owner.database, this.query, false, null);
                ArrayList tables;

                try {
                    // Indexes are looked up once, before the loop. getColumnIndexOrThrow throws if
                    // a column is missing, so the query must select all seven columns, even though
                    // only four reach the GeoTable.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int zipColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_zip");
                    int lonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_lon");
                    int latColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_lat");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_name");
                    int countryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_country");
                    int populationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_population");
                    // Sized to the row count, so an empty result yields an empty list rather than
                    // null.
                    tables = new ArrayList(cursor.getCount());

                    while(true) {
                        // The cursor starts before the first row, so the first call lands on row
                        // 0, and the call returns false once the rows run out.
                        if (!cursor.moveToNext()) {
                            break;
                        }

                        GeoTable table = new GeoTable();
                        // Id, country and population are read but not stored.
                        cursor.getInt(idColumn);
                        // Checking isNull first maps a SQL NULL postal code to a Java null rather
                        // than relying on getString for that case.
                        if (cursor.isNull(zipColumn)) {
                            table.postalCode = null;
                        } else {
                            table.postalCode = cursor.getString(zipColumn);
                        }

                        // Coordinates are read with no null check, unlike the two text columns.
                        table.longitude = cursor.getDouble(lonColumn);
                        table.latitude = cursor.getDouble(latColumn);
                        if (cursor.isNull(nameColumn)) {
                            table.city = null;
                        } else {
                            table.city = cursor.getString(nameColumn);
                        }

                        // The country value is read only when present and is then discarded.
                        if (!cursor.isNull(countryColumn)) {
                            cursor.getString(countryColumn);
                        }

                        cursor.getInt(populationColumn);
                        tables.add(table);
                    }
                } finally {
                    // Closing in finally frees the cursor even if a column lookup or a read
                    // throws; that exception then reaches the caller with no partial list
                    // returned.
                    cursor.close();
                }

                return tables;
            }
            default: {
                // Mirrors case 0 exactly, so any change to the row mapping must be made in both
                // branches to keep the two kinds alike.
                Cursor cursor = DBUtil.query(this.owner.database, this.query, false, null);
                ArrayList tables;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int zipColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_zip");
                    int lonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_lon");
                    int latColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_lat");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_name");
                    int countryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_country");
                    int populationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_population");
                    tables = new ArrayList(cursor.getCount());
                    while(true) {
                        if (!cursor.moveToNext()) {
                            break;
                        }

                        GeoTable table = new GeoTable();
                        cursor.getInt(idColumn);
                        if (cursor.isNull(zipColumn)) {
                            table.postalCode = null;
                        } else {
                            table.postalCode = cursor.getString(zipColumn);
                        }

                        table.longitude = cursor.getDouble(lonColumn);
                        table.latitude = cursor.getDouble(latColumn);
                        if (cursor.isNull(nameColumn)) {
                            table.city = null;
                        } else {
                            table.city = cursor.getString(nameColumn);
                        }

                        if (!cursor.isNull(countryColumn)) {
                            cursor.getString(countryColumn);
                        }

                        cursor.getInt(populationColumn);
                        tables.add(table);
                    }
                } finally {
                    cursor.close();
                }

                return tables;
            }
        }

    }

    @Override
    public final Object call() {
        // Both kinds return the same ArrayList of GeoTable built by queryGeoTables.
        switch (kind) {
            case 0:
                return queryGeoTables();
            default:
                return queryGeoTables();
        }
    }

    // Releases the query when this task is collected.
    @Override
    public final void finalize() {
        // Releasing here rather than in call ties the query's lifetime to this task object, not to
        // a single run.
        switch (kind) {
            case 0:
                query.release();
                return;
            default:
                query.release();
                return;
        }
    }
}
