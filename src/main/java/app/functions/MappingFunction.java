package app.functions;

import app.coupon2.OfferKind;
import app.sync.NetworkListener;

/**
 * Functions of live data values; {@code kind} picks the function.
 */
public final class MappingFunction implements NetworkListener {

    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            default: {
                // The radius applies to the lists around the search location: the normal and the
                // new coupons.
                OfferKind kind = (OfferKind) value;
                return kind == null || kind == OfferKind.NORMAL || kind == OfferKind.NEW;
            }
        }
    }
}
