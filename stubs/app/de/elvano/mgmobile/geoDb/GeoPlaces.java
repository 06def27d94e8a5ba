/*
 * Stand-in for the app's shipped database of places, which can't be had: a few German places
 * with their postal code and position, written into the geo database when it is created.
 */
package de.elvano.mgmobile.geoDb;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Fills a new geo database with the known places.
 */
public final class GeoPlaces extends RoomDatabase.Callback {

    /**
     * Postal code, name, longitude, latitude and population of each place.
     */
    static final Object[][] PLACES = {
            {"10115", "Berlin", 13.3888, 52.5170, 3645000},
            {"20095", "Hamburg", 9.9937, 53.5511, 1841000},
            {"50667", "Köln", 6.9570, 50.9375, 1086000},
            {"60311", "Frankfurt am Main", 8.6821, 50.1109, 753000},
            {"70173", "Stuttgart", 9.1829, 48.7758, 635000},
            {"80331", "München", 11.5755, 48.1374, 1472000},
            {"04109", "Leipzig", 12.3731, 51.3397, 593000},
            {"01067", "Dresden", 13.7373, 51.0504, 556000},
    };

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        for (int i = 0; i < PLACES.length; i++) {
            Object[] place = PLACES[i];
            db.execSQL("INSERT INTO `osw_geodb_lite` (`_id`, `geo_zip`, `geo_lon`, `geo_lat`, `geo_name`, `geo_country`, `geo_population`) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{i + 1, place[0], place[2], place[3], place[1], "DE", place[4]});
        }
    }
}
