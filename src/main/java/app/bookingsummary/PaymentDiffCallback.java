package app.bookingsummary;

import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;
import de.elvano.mgmobile.db.tables.PaymentTable;

import compat.ItemDiffCallback;

import app.coupon.CouponRecord;

/**
 * Differenz-Rückruf für Zahlungspositionen (kind 0) und für Gutscheindatensätze samt ihrer
 * Länderbesonderheiten.
 */
public final class PaymentDiffCallback extends ItemDiffCallback {

  public final int kind;

  /**
   * Konstruktor
   *
   * @param kind Die Art der verglichenen Elemente
   */
  public PaymentDiffCallback(int kind) {
    this.kind=kind;
  }

  /**
   * Vergleicht zwei Elemente mit {@code equals}.
   *
   * @param oldPayment Das alte Element
   * @param newPayment Das neue Element
   *
   * @return Returns true if the items are equal.
   */
  @Override
  public boolean areItemsTheSame(final Object oldPayment, final Object newPayment) {
    // kind 0 compares PaymentTable items directly. Kind 1 and any other kind use the CouponRecord
    // helpers, which only compare for kind 1.
    switch (this.kind) {
      case 0: {
        return ((PaymentTable)oldPayment).equals((PaymentTable)newPayment);
      }
      case 1:  { return areSpecialtiesEqual((CouponRecord)oldPayment, (CouponRecord)newPayment); }
      default: { return areSpecialtiesEqual((CouponRecord)oldPayment, (CouponRecord)newPayment); }
    }
  }

  /**
   * Vergleicht zwei Elemente anhand ihrer IDs.
   *
   * @param oldPayment Das alte Element
   * @param newPayment Das neue Element
   *
   * @return Returns true if the IDs are equal.
   */
  @Override
  public boolean areContentsTheSame(final Object oldPayment, final Object newPayment) {
    switch (this.kind) {
      case 0: {
        return ((PaymentTable) oldPayment).bsId==((PaymentTable) newPayment).bsId;
      }
      case 1:  { return areSpecialtyIdsEqual((CouponRecord)oldPayment, (CouponRecord)newPayment); }
      default: { return areSpecialtyIdsEqual((CouponRecord)oldPayment, (CouponRecord)newPayment); }
    }
  }

  /**
   * True when the coupon tables are equal and the item lists are either both null or the same size
   * with pairwise equal entries in order. Any kind other than 1 always gives true.
   */
  public boolean areSpecialtiesEqual(CouponRecord oldPayment, CouponRecord newPayment) {
    switch (this.kind) {
      case 1:  {
        // couponTable must be non-null in the old record.
        if (!oldPayment.couponTable.equals(newPayment.couponTable)) { return false; }
        // Both null counts as equal. The next check returns false when only one list is null,
        // before size() is ever called on it.
        if (oldPayment.items == null && newPayment.items == null) { return true; }
        if (oldPayment.items == null && newPayment.items != null ||
                oldPayment.items != null && newPayment.items == null ||
            oldPayment.items.size() != newPayment.items.size()) { return false; }
        for (int i = 0; i < oldPayment.items.size(); i++) {
          if (!((CountrySpecialtiesTable) oldPayment.items.get(i)).equals(newPayment.items.get(i))) {
            return false;
          }
        }
        return true;
      }
      default: { return true; }
    }
  }

  /**
   * Same shape as areSpecialtiesEqual, but only the ids of the coupon table and of each entry are
   * compared. Entries with changed fields but unchanged ids still count as equal.
   */
  public boolean areSpecialtyIdsEqual(CouponRecord oldPayment, CouponRecord newPayment) {
    switch (this.kind) {
      case 1:  {
        if (oldPayment.couponTable.id != newPayment.couponTable.id) { return false; }
        if (oldPayment.items == null && newPayment.items == null) { return true; }
        if (oldPayment.items == null && newPayment.items != null ||
                oldPayment.items != null && newPayment.items == null ||
            oldPayment.items.size() != newPayment.items.size()) { return false; }
        for (int i = 0; i < oldPayment.items.size(); i++) {
          if (((CountrySpecialtiesTable) oldPayment.items.get(i)).id != ((CountrySpecialtiesTable) newPayment.items.get(i)).id) {
            return false;
          }
        }
        return true;
      }
      default: { return true; }
    }
  }
}
