package lambda;

import kotlin.jvm.internal.Lambda;

/**
 * Kotlin's lambda base class, built with the lambda's arity.
 */
public abstract class LambdaBase extends Lambda {

    protected LambdaBase(int arity) {
        super(arity);
    }
}
