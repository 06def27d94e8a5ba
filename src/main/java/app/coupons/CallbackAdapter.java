package app.coupons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.collection.LongSparseArray;

/**
 * The selector fixed at construction decides which loader invoke calls.
 */
public final class CallbackAdapter implements Function1 {
    public final int selector;
    public final CouponDaoImpl target;

    public CallbackAdapter(CouponDaoImpl method, int index) {
        this.selector = index;
        this.target = method;
    }

    // Forwards the map to the relation loader picked by the selector
    @Override
    public final Object invoke(Object object) {
        // Always returns Unit. The argument must be a LongSparseArray, or the cast throws
        // ClassCastException.
        Unit Invoke = Unit.INSTANCE;
        int i = this.selector;
        CouponDaoImpl Method = this.target;

        switch (i) {
            case 0:
                Method.loadCountrySpecialtiesForCoupons((LongSparseArray) object);
                return Invoke;
            case 1:
                Method.loadCouponDetails((LongSparseArray) object);
                return Invoke;
            case 2:
                Method.loadCouponRecords((LongSparseArray) object);
                return Invoke;
            // Any selector other than 0, 1 or 2 falls through to loadCouponTables.
            default:
                Method.loadCouponTables((LongSparseArray) object);
                return Invoke;
        }
    }
}
