package app.platform;

import app.random.Randomness;
import app.ui.platform.SdkVersionFactory;

/**
 * The platform's default randomness, chosen by the SDK version.
 */
public final class PlatformSupport {

    public static final PlatformSupport INSTANCE = new PlatformSupport();

    private final SdkVersionFactory factory = new SdkVersionFactory();

    public Randomness defaultRandomness() {
        return this.factory.createRandomness();
    }
}
