/*
 * Sends a single instance id as the "webViewWrapper" event, under the key "instanceId".
 */
package webview.bridge;

import collections.MapFactory;
import kotlin.Pair;

import java.util.LinkedHashMap;

public final class WebViewWrapperPayload implements BridgePayload {
    public static final int VERSION = 0;

    public final String instanceId;

    public WebViewWrapperPayload(String instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public final LinkedHashMap toMap() {
        // A null instanceId is still passed as a pair, with a null value.
        return MapFactory.linkedMapOf(new Pair("instanceId", this.instanceId));
    }

    @Override
    public final String getType() {
        return "webViewWrapper";
    }

}
