/*
 * Wraps one version string as a bridge payload of type sdkConfig. toMap hands
 * MapFactory.linkedMapOf a single version pair, and equality, hashing and printing use that field
 * alone.
 */
package webview.bridge;

import collections.MapFactory;
import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * The version of the remote SDK configuration in use, or null before one is loaded.
 */
public final class SdkConfigPayload implements BridgePayload {

    /**
     * May be null; the version pair then carries null, and equals and hashCode still work because
     * they go through Objects.
     */
    public final String version;

    public SdkConfigPayload(String version) {
        this.version = version;
    }

    @Override
    public final LinkedHashMap toMap() {
        return MapFactory.linkedMapOf(new Pair("version", this.version));
    }

    @Override
    public final String getType() {
        return "sdkConfig";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SdkConfigPayload)) {
            return false;
        }
        SdkConfigPayload payload = (SdkConfigPayload) other;
        return Objects.equals(this.version, payload.version);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.version);
    }

    @Override
    public final String toString() {
        return "SdkConfigPayload(version=" + this.version + ")";
    }
}
