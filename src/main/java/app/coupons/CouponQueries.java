package app.coupons;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * The paged source factory of a coupon or payment query: each create call gets a new
 * CouponListQuery built from the stored query and type.
 */
public final class CouponQueries extends DataSource.Factory {
    public final SupportSQLiteQuery sqliteQuery;
    public final CouponDaoImpl database;
    // 0: payments, 1: offline coupons, otherwise: coupons
    public final int queryType;

    public CouponQueries(CouponDaoImpl db, SupportSQLiteQuery query, int queryType) {
        this.queryType = queryType;
        this.database = db;
        this.sqliteQuery = query;
    }

    @Override
    public final CouponListQuery create() {
        // All three branches return buildQuery(), so the type only matters inside it.
        switch (this.queryType) {
            case 0:
                return buildQuery();
            case 1:
                return buildQuery();
            default:
                return buildQuery();
        }
    }

    public final CouponListQuery buildQuery() {
        int type = this.queryType;
        SupportSQLiteQuery query = this.sqliteQuery;
        CouponDaoImpl couponDaoImpl = this.database;
        switch (type) {
            case 0:
                // Types 0 and 1 cast the stored query to RoomSQLiteQuery and pass it on unprepared, so
                // callers must supply a RoomSQLiteQuery. Passing this satisfies the cast in mapRows.
                return new CouponListQuery(this, couponDaoImpl.database, (RoomSQLiteQuery) query, false, new String[]{"paymenttable"}, 0);
            case 1:
                return new CouponListQuery(this, couponDaoImpl.database, (RoomSQLiteQuery) query, true, new String[]{"CouponSpecialtiesJoin", "CountrySpecialtiesTable", "offlinecoupontable"}, 1);
            default:
                // Other types are prepared by prepareDbQuery and always run in a transaction.
                return new CouponListQuery(this, couponDaoImpl.database, query, new String[]{"CouponSpecialtiesJoin", "CountrySpecialtiesTable", "CouponTable"});
        }
    }
}
