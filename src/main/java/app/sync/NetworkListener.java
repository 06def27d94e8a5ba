package app.sync;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's one-argument function: a listener that gets one value and answers with a result.
 */
public interface NetworkListener<P, R> extends Function1<P, R> {
}
