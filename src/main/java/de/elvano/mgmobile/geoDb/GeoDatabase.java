package de.elvano.mgmobile.geoDb;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import geo.query.GeoDao;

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
     * @return the geo database of the app, filled with the known places when it is created
     */
    public static GeoDatabase build(Context context) {
        return Room.databaseBuilder(context, GeoDatabase.class, NAME).addCallback(new GeoPlaces()).build();
    }
}
