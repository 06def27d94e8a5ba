package app.random;

import java.util.Random;

/**
 * Randomness drawn from a {@link Random}, which yields the whole int range.
 */
public abstract class WrappedRandomness extends Randomness {

    public abstract Random current();

    @Override
    public int minValue() {
        return Integer.MIN_VALUE;
    }

    @Override
    public int maxValue() {
        return Integer.MAX_VALUE;
    }
}
