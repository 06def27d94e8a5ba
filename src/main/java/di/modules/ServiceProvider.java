/*
 * Builds one of three storage objects, chosen by providerId: the Room coupon database, the geo
 * database, or a GeoRepository over that geo database's DAO. The single dependency provider means
 * something different per id: the application for ids 0 and 1, and the GeoDatabase for any other
 * id. It must therefore be wired to match the id.
 */
package di.modules;

import androidx.room.Room;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.db.CouponDatabase;
import de.elvano.mgmobile.geoDb.GeoDatabase;

import geo.query.GeoRepository;

import inject.InstanceProvider;

/**
 * providerId 0 builds the coupon database, 1 the geo database of places, any other id the
 * repository over the geo database.
 */
public final class ServiceProvider implements InstanceProvider {

    /**
     * File name of the coupon database.
     */
    public static final String COUPON_DATABASE_NAME = "coupon_database";

    public final NetworkModule module;
    public final InstanceProvider dependency;
    public final int providerId;

    public ServiceProvider(NetworkModule module, InstanceProvider dependency, int providerId) {
        this.module = module;
        this.dependency = dependency;
        this.providerId = providerId;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0: {
                MainApplication application = (MainApplication) dependency.get();
                // Migrations are chained one version at a time from 1 to 9, so Room can upgrade a
                // stored file from any of those versions. If no path exists for a stored version,
                // Room refuses to open the database.
                return Room.databaseBuilder(application, CouponDatabase.class, COUPON_DATABASE_NAME)
                        .addMigrations(CouponDatabase.MIGRATION_1_2, CouponDatabase.MIGRATION_2_3, CouponDatabase.MIGRATION_3_4,
                                CouponDatabase.MIGRATION_4_5, CouponDatabase.MIGRATION_5_6, CouponDatabase.MIGRATION_6_7,
                                CouponDatabase.MIGRATION_7_8, CouponDatabase.MIGRATION_8_9)
                        .build();
            }
            case 1: {
                MainApplication application = (MainApplication) dependency.get();
                return GeoDatabase.build(application);
            }
            default: {
                GeoDatabase database = (GeoDatabase) dependency.get();
                return new GeoRepository(database.geoDao());
            }
        }
    }
}
