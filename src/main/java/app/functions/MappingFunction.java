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
            case 4: {
                // Online coupons take no filters of the search form, only the new-coupons box.
                return value == OfferKind.ONLINE;
            }
            case 5: {
                // Whether the new-coupons filter, the last of the category filters, is set.
                Boolean[] flags = (Boolean[]) value;
                return flags != null && flags.length > 7 && Boolean.TRUE.equals(flags[7]);
            }
            default: {
                // The radius applies to the lists around the search location: the normal and the
                // new coupons.
                OfferKind kind = (OfferKind) value;
                return kind == null || kind == OfferKind.NORMAL || kind == OfferKind.NEW;
            }
        }
    }
}
