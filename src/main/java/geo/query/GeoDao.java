package geo.query;

import androidx.room.RoomDatabase;

/**
 * Access to the places of the geo database; the queries are built by CouponQueryFunction and run
 * by GeoTableQuery.
 */
public final class GeoDao {

    public final RoomDatabase database;

    public GeoDao(RoomDatabase database) {
        this.database = database;
    }
}
