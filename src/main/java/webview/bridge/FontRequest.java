/*
 * Carries a web view's move between two states as a bridge payload. toMap gives both states under
 * fixed keys, getType names the payload kind, and equality and hashing go by both states.
 */
package webview.bridge;

import java.util.LinkedHashMap;
import java.util.Objects;

import collections.MapFactory;
import kotlin.Pair;

/**
 * A move of the payment view's web view between its places: the state it left and the one it took.
 */
public final class FontRequest implements BridgePayload {

    public final String fromState;

    public final String toState;

    public FontRequest(String fromState, String toState) {
        this.fromState = fromState;
        this.toState = toState;
    }

    @Override
    public final LinkedHashMap toMap() {
        // Keys come out in the order given, fromState then toState; a null state is kept as a null
        // value.
        return MapFactory.linkedMapOf(new Pair("fromState", this.fromState), new Pair("toState", this.toState));
    }

    @Override
    public final String getType() {
        return "movingFullscreen";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontRequest)) {
            return false;
        }
        FontRequest request = (FontRequest) other;
        // Objects.equals makes two null states count as equal.
        return Objects.equals(this.fromState, request.fromState) && Objects.equals(this.toState, request.toState);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.fromState, this.toState);
    }

    @Override
    public final String toString() {
        return "FontRequest(fromState=" + this.fromState + ", toState=" + this.toState + ")";
    }
}
