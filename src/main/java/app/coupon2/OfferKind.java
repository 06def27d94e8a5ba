/*
 * Five offer kinds with no data of their own; only their name and ordinal tell them apart.
 */
package app.coupon2;

public enum OfferKind {
   NORMAL,
   ONLINE,
   NEW,
   WATCHLIST,
   BOUGHT;

   OfferKind() {
   }
}
