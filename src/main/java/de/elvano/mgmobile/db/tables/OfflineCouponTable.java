/*
 * Reuses every CouponTable column and method under its own type.
 */
package de.elvano.mgmobile.db.tables;

public class OfflineCouponTable extends CouponTable {
}
