package model;

import app.model.CouponKey;
import app.model.CouponListState;
import app.model.TabKey;
import app.sync.NetworkListener;

import java.util.List;

/**
 * Maps the load options of the charge screen to the titles it shows: kind 1 the amounts, kind 2
 * the payment methods. Options without lists map to null.
 */
public final class FieldMapper implements NetworkListener<CouponListState, String[]> {

    public final int kind;

    public FieldMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public String[] invoke(CouponListState state) {
        List options = state == null ? null : kind == 1 ? state.filters : state.items;
        if (options == null) {
            return null;
        }
        String[] titles = new String[options.size()];
        for (int i = 0; i < titles.length; i++) {
            Object option = options.get(i);
            titles[i] = option instanceof TabKey ? ((TabKey) option).tag : ((CouponKey) option).tag;
        }
        return titles;
    }
}
