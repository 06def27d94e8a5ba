package androidx.lifecycle;

import kotlin.jvm.functions.Function0;

/**
 * A function without arguments that returns the value it was built with. The app builds it with
 * case 5, as the seed of a generated sequence.
 */
public final class u0_2 implements Function0 {
    public final Object value;
    public final int caseId;

    public u0_2(Object value, int caseId) {
        this.value = value;
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        return value;
    }
}
