/*
 * A singleton ConnectionOptions whose equality and hash code depend on no instance field.
 */
package auth;

import api.ConnectionOptions;

import java.util.Arrays;

import lang.Equality;

public final class DefaultOptions implements ConnectionOptions {
    public static final DefaultOptions INSTANCE = new DefaultOptions();

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DefaultOptions)) {
            return false;
        }
        DefaultOptions defaultOptions = (DefaultOptions) object;
        // Past the type check, the result comes only from Equality.areEqual calls on fixed null
        // arguments, so it is the same for any two DefaultOptions.
        defaultOptions.getClass();
        return Equality.areEqual(null, null) && Equality.areEqual(null, null) && Equality.areEqual(null, null) && Equality.areEqual(null, null) && Equality.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // The array is constant, so every instance yields the same Arrays.hashCode value, matching
        // how equals ignores instance state.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, false, false, null, null, null, null});
    }
}
