package lb;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's one-argument function type under the short name the app uses.
 */
public interface l_2 extends Function1 {
}
