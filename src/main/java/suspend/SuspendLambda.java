package suspend;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's suspend lambda base, built with the completion first and the arity second.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {

    protected SuspendLambda(Continuation completion, int arity) {
        super(arity, completion);
    }
}
