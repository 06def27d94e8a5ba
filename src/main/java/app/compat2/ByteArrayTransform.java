/*
 * Value function singleton that casts its input to byte[], throwing ClassCastException for other
 * types.
 */
package app.compat2;

import app.functions.ValueFunction;

public final class ByteArrayTransform implements ValueFunction {

    public static final ByteArrayTransform INSTANCE = new ByteArrayTransform();

    @Override
    public final Object apply(Object value) {
        return (byte[]) value;
    }
}
