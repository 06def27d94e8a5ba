/*
 * Supplies the Randomness implementation to RandomnessFactory callers based on
 * StepBindingBase.sdkVersion; a null version is handled like 34 or above and yields
 * PlatformRandomness.
 */
package app.ui.platform;

import app.random.Randomness;
import app.random.ThreadLocalRandomness;

import factory.RandomnessFactory;

import platformrandom.PlatformRandomness;

public class SdkVersionFactory extends RandomnessFactory {
    @Override
    public final Randomness createRandomness() {
        Integer sdkVersion = StepBindingBase.sdkVersion;
        // Below SDK 34 the thread-local fallback is used
        return sdkVersion != null && sdkVersion.intValue() < 34 ? new ThreadLocalRandomness() : new PlatformRandomness();
    }
}
