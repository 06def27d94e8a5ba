/*
 * Abstract bounds that a randomness source reports. It has two shared instances: DEFAULT and the
 * platform-supplied SECURE.
 */
package app.random;

import app.platform.PlatformSupport;

/**
 * A type representing the randomness to use
 */
public abstract class Randomness {

    /**
     * DEFAULT is created before SECURE, but it reads SECURE only when its methods run.
     */
    public static final DefaultRandomness DEFAULT = new DefaultRandomness();
    public static final Randomness SECURE = PlatformSupport.INSTANCE.defaultRandomness();

    public abstract int minValue();

    public abstract int maxValue();
}
