/*
 * Map key for a reflective Type: the type is canonicalized once, the raw class and hash code are
 * cached from that form, and equals compares canonical forms through TypeUtils, so equivalent Type
 * objects can match as keys.
 */
package reflect.types;

import java.lang.reflect.Type;

import typeinfo.TypeUtils;

public final class TypeKey {

    public final Type canonicalType;
    public final Class rawClass;
    public final int hash;

    public TypeKey(Type type) {
        // Rejects null.
        type.getClass();
        // rawClass, hash and equals all work from this single normalized form, never from the type
        // as passed in.
        canonicalType = TypeUtils.canonicalize(type);
        rawClass = TypeUtils.getRawType(canonicalType);
        hash = canonicalType.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TypeKey
                && TypeUtils.equalTypes(canonicalType, ((TypeKey) obj).canonicalType);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public String toString() {
        return TypeUtils.typeToString(canonicalType);
    }
}
