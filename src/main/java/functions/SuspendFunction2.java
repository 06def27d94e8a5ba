package functions;

/**
 * A suspend function of one receiver: Kotlin's Function2 of the receiver and the continuation.
 */
public interface SuspendFunction2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
