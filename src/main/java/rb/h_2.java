package rb;

import kotlin.reflect.KProperty;

/**
 * A Kotlin property reference, as the delegated-property tables hold it.
 */
public interface h_2 extends KProperty {
}
