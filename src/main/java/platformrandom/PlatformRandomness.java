/*
 * Supplies randomness from the calling thread's ThreadLocalRandom, so threads draw numbers without
 * sharing one generator.
 */
package platformrandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.WrappedRandomness;

/**
 * Randomness from the platform's {@link ThreadLocalRandom}.
 */
public final class PlatformRandomness extends WrappedRandomness {

    @Override
    public Random current() {
        return ThreadLocalRandom.current();
    }
}
