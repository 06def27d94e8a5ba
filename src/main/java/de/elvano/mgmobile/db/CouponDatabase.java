/*
 * Declares the abstract Room database that hands out the coupon DAO and holds eight version-step
 * constants. Each constant pairs a number from 1 to 8 with its successor, so together they form a
 * chain that reaches 9.
 */
package de.elvano.mgmobile.db;

import app.coupons.CouponQueryConfig;
import app.coupons.CouponTableBase;

import androidx.room.RoomDatabase;

public abstract class CouponDatabase extends RoomDatabase {

    public abstract CouponTableBase couponDao();

    /**
     * The third argument runs from 0 to 7, always one below the starting number.
     */
    public static final CouponQueryConfig MIGRATION_1_2 = new CouponQueryConfig(1, 2, 0);
    public static final CouponQueryConfig MIGRATION_2_3 = new CouponQueryConfig(2, 3, 1);
    public static final CouponQueryConfig MIGRATION_3_4 = new CouponQueryConfig(3, 4, 2);
    public static final CouponQueryConfig MIGRATION_4_5 = new CouponQueryConfig(4, 5, 3);
    public static final CouponQueryConfig MIGRATION_5_6 = new CouponQueryConfig(5, 6, 4);
    public static final CouponQueryConfig MIGRATION_6_7 = new CouponQueryConfig(6, 7, 5);
    public static final CouponQueryConfig MIGRATION_7_8 = new CouponQueryConfig(7, 8, 6);
    public static final CouponQueryConfig MIGRATION_8_9 = new CouponQueryConfig(8, 9, 7);
}
