package mb;

import kotlin.jvm.internal.Lambda;

/**
 * Kotlin's lambda base class under the short name the app extends.
 */
public abstract class k_2 extends Lambda {

    public k_2(int arity) {
        super(arity);
    }
}
