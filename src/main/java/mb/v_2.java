package mb;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Kotlin's reflection entry: the Kotlin class of a Java class.
 */
public final class v_2 {
    /** The reflection factory the references are resolved with. */
    public static final Object a = new Object();

    private v_2() {
    }

    public static KClass a(Class<?> javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
