package app.payment;

import de.elvano.mgmobile.db.tables.PaymentTable;

import api.repository.CouponViewModel;

import app.coupon.CouponRecord;

import androidx.paging.PagedList;

import cache.DataCache;

import inject.InstanceProvider;

/**
 * Callback, der den Ladezustand im {@link CouponViewModel} setzt: aktiv beim Start, inaktiv,
 * sobald ein Ergebnis vorliegt.
 */
public final class PaymentCallback extends PagedList.BoundaryCallback {
  /**
   * Must be a Provider whose get() returns a CouponViewModel, otherwise the casts below throw.
   */
  public final DataCache presenterRef;

  public final int kind;

  /**
   * Konstruktor
   *
   * @param presenterRef Liefert das {@link CouponViewModel}
   * @param kind Die Art des Callbacks (0 für Gutscheindatensätze, sonst Zahlungen)
   */
  public PaymentCallback(DataCache presenterRef, int kind) {
    this.kind=kind;
    this.presenterRef = presenterRef;
  }

  /**
   * Beendet den Ladezustand.
   *
   * @param result Das geladene Element
   */

  @Override
  public void onItemAtEndLoaded(Object result) {
    // kind 0 expects a CouponRecord and any other kind a PaymentTable. A mismatched result throws
    // ClassCastException, and the record is otherwise unused.
    switch (this.kind) {
      case 0: {
        CouponRecord thisPaymentTable=(CouponRecord) result;
        CouponViewModel couponViewModel = (CouponViewModel) ((InstanceProvider) presenterRef).get();
        couponViewModel.loadNextPage(false);
      }
      // Without this break, kind 0 would fall into the PaymentTable cast.
      break;
      default: {
        PaymentTable thisPaymentTable=(PaymentTable) result;
        CouponViewModel couponViewModel = (CouponViewModel) ((InstanceProvider) presenterRef).get();
        couponViewModel.loadNextOffset(Boolean.FALSE);
      }
    }
  }

  @Override
  public void onZeroItemsLoaded() {
    // Each kind calls the same method as in onItemAtEndLoaded, but passes true instead of false.
    switch (this.kind) {
      case 0: {
        CouponViewModel couponViewModel = (CouponViewModel) ((InstanceProvider) presenterRef).get();
        couponViewModel.loadNextPage(true);
      }
      break;
      default: {
        CouponViewModel couponViewModel = (CouponViewModel) ((InstanceProvider) presenterRef).get();
        couponViewModel.loadNextOffset(Boolean.TRUE);
      }
    }
  }
}
