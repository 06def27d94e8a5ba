/*
 * Identifies a controller instance and the product integration it belongs to, sent as the
 * "commonSdkController" event. toMap reduces the integration to its name, while equals and
 * hashCode compare the whole BaseProductInfo. As a result, two payloads can map to identical
 * attributes and still be unequal.
 */
package webview.bridge;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import collections.MapFactory;
import payments.BaseProductInfo;
import kotlin.Pair;

import java.util.LinkedHashMap;

public final class CommonSdkControllerPayload implements BridgePayload {
    public final String instanceId;

    /**
     * May be null. toMap then passes a null "integration" value.
     */
    public final BaseProductInfo integration;

    public CommonSdkControllerPayload(String instanceId, BaseProductInfo baseProductInfo) {
        this.instanceId = instanceId;
        this.integration = baseProductInfo;
    }

    @Override
    public final LinkedHashMap toMap() {
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair("instanceId", this.instanceId);
        BaseProductInfo baseProductInfo = this.integration;
        // Only the name reaches the map; every other part of the integration is left out of the
        // event.
        pairs[1] = new Pair("integration", baseProductInfo != null ? baseProductInfo.name : null);
        return MapFactory.linkedMapOf(pairs);
    }

    @Override
    public final String getType() {
        return "commonSdkController";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CommonSdkControllerPayload) {
                CommonSdkControllerPayload commonSdkControllerPayload = (CommonSdkControllerPayload) obj;
                if (s0_2.e(this.instanceId, commonSdkControllerPayload.instanceId) && s0_2.e(this.integration, commonSdkControllerPayload.integration)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String instanceId = this.instanceId;
        // Two-term fold: h(instanceId)*31 + h(integration), with null counting as 0. For
        // instanceId "a" and a null integration, that is 97*31 = 3007.
        int result = (instanceId != null ? instanceId.hashCode() : 0) * 31;
        BaseProductInfo baseProductInfo = this.integration;
        return result + (baseProductInfo != null ? baseProductInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CommonSdkControllerPayload(instanceId=");
        sb.append(this.instanceId);
        sb.append(", integration=");
        sb.append(this.integration);
        sb.append(")");
        return sb.toString();
    }
}
