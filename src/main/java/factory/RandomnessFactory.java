package factory;

import app.random.Randomness;

/**
 * Picks the source of randomness that fits the platform the app runs on.
 */
public abstract class RandomnessFactory {

    public abstract Randomness createRandomness();
}
