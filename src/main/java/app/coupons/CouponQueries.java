package app.coupons;

import app.compat2.Listener;

import persistence.DbQuery;

import sql.SqlQuery;

/**
 * Each getState call gets a new CouponListQuery built from the stored query and type.
 */
public final class CouponQueries extends Listener {
    public final SqlQuery sqliteQuery;
    public final CouponDaoImpl database;
    // 0: payments, 1: offline coupons, otherwise: coupons
    public final int queryType;

    public CouponQueries(CouponDaoImpl db, SqlQuery query, int queryType) {
        this.queryType = queryType;
        this.database = db;
        this.sqliteQuery = query;
    }

    @Override
    public final CouponListQuery getState() {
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
        SqlQuery query = this.sqliteQuery;
        CouponDaoImpl couponDaoImpl = this.database;
        switch (type) {
            case 0:
                // Types 0 and 1 cast the stored SqlQuery to DbQuery and pass it on unprepared, so
                // callers must supply a DbQuery. Passing this satisfies the cast in mapRows.
                return new CouponListQuery(this, couponDaoImpl.database, (DbQuery) query, false, new String[]{"paymenttable"}, 0);
            case 1:
                return new CouponListQuery(this, couponDaoImpl.database, (DbQuery) query, true, new String[]{"CouponSpecialtiesJoin", "CountrySpecialtiesTable", "offlinecoupontable"}, 1);
            default:
                // Other types are prepared by prepareDbQuery and always run in a transaction.
                return new CouponListQuery(this, couponDaoImpl.database, query, new String[]{"CouponSpecialtiesJoin", "CountrySpecialtiesTable", "CouponTable"});
        }
    }
}
