package functions;

/**
 * Kotlin's two-argument function, as the suspend lambdas implement it.
 */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
