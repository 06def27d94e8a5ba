/*
 * Carries the name of a browser and the cause it closed with as a bridge payload of type
 * internalBrowserResult. toMap hands MapFactory.linkedMapOf the pairs browser, then cause. equals,
 * hashCode and toString all work on those same two fields by value.
 */
package webview.bridge;

import java.util.LinkedHashMap;
import java.util.Objects;

import collections.MapFactory;
import kotlin.Pair;

/**
 * How the internal browser was closed: which browser it was and why it closed.
 */
public final class ResultListener implements BridgePayload {

    public final String browser;

    public final String cause;

    public ResultListener(String browser, String cause) {
        this.browser = browser;
        this.cause = cause;
    }

    @Override
    public final LinkedHashMap toMap() {
        return MapFactory.linkedMapOf(new Pair("browser", this.browser), new Pair("cause", this.cause));
    }

    @Override
    public final String getType() {
        return "internalBrowserResult";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResultListener)) {
            return false;
        }
        ResultListener result = (ResultListener) other;
        // Objects.equals tolerates null on either side, so two instances whose fields are both
        // null compare equal and hash alike.
        return Objects.equals(this.browser, result.browser) && Objects.equals(this.cause, result.cause);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.browser, this.cause);
    }

    @Override
    public final String toString() {
        return "ResultListener(browser=" + this.browser + ", cause=" + this.cause + ")";
    }
}
