/*
 * Wraps a version and an integration string as a bridge payload of type sdk. toMap hands
 * MapFactory.linkedMapOf the pairs version, then integration. equals, hashCode and toString
 * compare and print both fields by value.
 */
package webview.bridge;

import collections.MapFactory;
import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * The SDK itself: its version and the product it runs as.
 */
public final class SdkPayload implements BridgePayload {

    public final String version;
    public final String integration;

    public SdkPayload(String version, String integration) {
        this.version = version;
        this.integration = integration;
    }

    @Override
    public final LinkedHashMap toMap() {
        return MapFactory.linkedMapOf(new Pair("version", this.version), new Pair("integration", this.integration));
    }

    @Override
    public final String getType() {
        return "sdk";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SdkPayload)) {
            return false;
        }
        SdkPayload payload = (SdkPayload) other;
        // Both fields must match, and each comparison goes through Objects.equals, so null fields
        // are allowed and equal only to null.
        return Objects.equals(this.version, payload.version) && Objects.equals(this.integration, payload.integration);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.version, this.integration);
    }

    @Override
    public final String toString() {
        return "SdkPayload(version=" + this.version + ", integration=" + this.integration + ")";
    }
}
