package app.coupons;

import migration.VersionMigration;

/**
 * Adds a limit to the start and end that VersionMigration receives.
 */
public final class CouponQueryConfig extends VersionMigration {
    public final int limit;

    public CouponQueryConfig(int start, int end, int limit) {
        super(start, end);
        this.limit = limit;
    }
}
