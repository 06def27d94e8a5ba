/*
 * Static pass-throughs to Gson's internal type helpers, adding no behaviour of their own.
 */
package typeinfo;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Gson's type helpers under the names the app calls.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static boolean equalTypes(Type first, Type second) {
        // Compares by structure, so two separately made parameterized types such as List<String>
        // count as equal.
        return $Gson$Types.equals(first, second);
    }

    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
