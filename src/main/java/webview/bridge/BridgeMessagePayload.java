/*
 * Packages an action and the name of its receiver as the "bridgeMessage" event. Beyond those two
 * values, toMap and toString always emit five more keys, a bridge version and four endpoint
 * entries, whose values are fixed at null. This gives the receiving side the full key set every
 * time. Only action and receiverName vary, so they alone decide equality and the hash.
 */
package webview.bridge;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import collections.MapFactory;
import strings.ObjectValidator;
import kotlin.Pair;

import java.util.LinkedHashMap;

public final class BridgeMessagePayload implements BridgePayload {
    public final String action;

    public final String receiverName;

    public BridgeMessagePayload(String action, String receiverName) {
        this.action = action;
        this.receiverName = receiverName;
    }

    @Override
    public final LinkedHashMap toMap() {
        // Pairs are passed in this order. Either field may be null and is still passed as a pair
        // with a null value.
        return MapFactory.linkedMapOf(new Pair("action", this.action), new Pair("receiverName", this.receiverName), new Pair("bridgeVersion", null), new Pair("bridgeEndpointsAnalyticEndpointStaging", null), new Pair("bridgeEndpointsAnalyticEndpointProduction", null), new Pair("bridgeEndpointsDeviceInfoStaging", null), new Pair("bridgeEndpointsDeviceInfoProduction", null));
    }

    @Override
    public final String getType() {
        return "bridgeMessage";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BridgeMessagePayload) {
                BridgeMessagePayload bridgeMessagePayload = (BridgeMessagePayload) obj;
                // The five null-to-null comparisons stand for the fixed fields. That leaves action
                // and receiverName as the only terms that can differ.
                if (s0_2.e(this.action, bridgeMessagePayload.action) && s0_2.e(this.receiverName, bridgeMessagePayload.receiverName) && s0_2.e(null, null) && s0_2.e(null, null) && s0_2.e(null, null) && s0_2.e(null, null) && s0_2.e(null, null)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        String action = this.action;
        // When both fields are null, the hash is 0.
        int result = (action != null ? action.hashCode() : 0) * 31;
        String receiverName = this.receiverName;
        // 28629151 is 31^5: the five always-null fields add nothing but the multiplier
        return (result + (receiverName != null ? receiverName.hashCode() : 0)) * 28629151;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BridgeMessagePayload(action=");
        sb.append(this.action);
        sb.append(", receiverName=");
        // The trailing literal spells out the five fixed fields as null and closes the
        // parenthesis.
        return ObjectValidator.appendAndToString(sb, this.receiverName, ", bridgeVersion=null, bridgeEndpointsAnalyticEndpointStaging=null, bridgeEndpointsAnalyticEndpointProduction=null, bridgeEndpointsDeviceInfoStaging=null, bridgeEndpointsDeviceInfoProduction=null)");
    }

}
