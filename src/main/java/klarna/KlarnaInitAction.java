package klarna;

import bb.m_2;

import i6.o_2;
import i6.p_2;
import i6.q_2;
import i6.r_2;

import app.sync.a_2;

import mb.k_2;

public final class KlarnaInitAction extends k_2 implements a_2 {
    /**
     * Expands to the init data key set on the parameters when invoked.
     */
    public final ProductOptions $productOptions;
    public final q_2 $parameters;

    public KlarnaInitAction(final ProductOptions productOptions, final q_2 parameters) {
        super(0);
        this.$productOptions = productOptions;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        String klarnaInitData = this.$productOptions.klarnaInitData;
        final q_2 $parameters = this.$parameters;
        o_2 strProp;
        // Null data maps to the shared null element rather than being skipped, so the key is
        // written on every call.
        if (klarnaInitData == null) {
            strProp = p_2.a;
        } else {
            r_2 rProp = new r_2();
            rProp.i(klarnaInitData);
            strProp = rProp;
        }
        // Stores the value, or the null element when it is absent, under the init data key
        $parameters.a.put("klarnaInitData", strProp);
        return m_2.a;
    }
}
