package de.elvano.mgmobile.geoDb;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import geo.query.GeoDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The database of places (table osw_geodb_lite) that the location search looks names and postal
 * codes up in.
 */
public abstract class GeoDatabase extends RoomDatabase {

    /**
     * File name of the geo database.
     */
    public static final String NAME = "geo_database";

    public abstract GeoDao geoDao();

    /**
     * @return the geo database of the app, filled with the places of the asset osw_geodb_lite.csv
     * (the list the older screens' DataBaseHelper reads) when it is created
     */
    public static GeoDatabase build(Context context) {
        return Room.databaseBuilder(context, GeoDatabase.class, NAME).addCallback(new RoomDatabase.Callback() {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("osw_geodb_lite.csv"), StandardCharsets.UTF_8))) {
                    // The first line is the header: geo_country;geo_name;geo_zip;geo_lat;geo_lon (no population).
                    reader.readLine();
                    for (String line; (line = reader.readLine()) != null; ) {
                        if (!line.trim().isEmpty()) {
                            db.execSQL("INSERT INTO `osw_geodb_lite` (`geo_country`, `geo_name`, `geo_zip`, `geo_lat`, `geo_lon`, `geo_population`) VALUES (?, ?, ?, ?, ?, 0)", line.split(";"));
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }).build();
    }
}
