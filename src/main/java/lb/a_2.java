package lb;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's function type without arguments under the short name the app uses.
 */
public interface a_2 extends Function0 {
}
