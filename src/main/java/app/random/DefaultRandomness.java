/*
 * Reports the same minimum and maximum as the shared SECURE instance by delegating both calls to
 * it.
 */
package app.random;

import java.io.Serializable;

public final class DefaultRandomness extends Randomness implements Serializable {
    @Override
    public int minValue() {
        return SECURE.minValue();
    }

    @Override
    public int maxValue() {
        return SECURE.maxValue();
    }
}
