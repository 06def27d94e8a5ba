/*
 * Carries a message with an action, a sender, a receiver, an id and optional string parameters,
 * sent as the "webViewMessage" event. toMap lays out the four fixed keys and then adds either one
 * null "params" entry or one "param-"-prefixed entry per parameter. This means the key set changes
 * with the parameter map. Equality and the hash compare the parameter map as a whole.
 */
package webview.bridge;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import collections.MapFactory;
import strings.ObjectValidator;
import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class WebViewMessagePayload implements BridgePayload {
    public static final int VERSION = 0;

    public final String action;

    public final String sender;

    public final String receiver;

    /**
     * A raw Map. toMap casts each key and value to String, so entries of any other type throw a
     * ClassCastException there.
     */
    public final Map params;

    public final String id;

    public WebViewMessagePayload(String action, String sender, String receiver, Map params, String id) {
        this.action = action;
        this.sender = sender;
        this.receiver = receiver;
        this.params = params;
        this.id = id;
    }

    @Override
    public final LinkedHashMap toMap() {
        // The fixed keys are passed in the order action, sender, id, receiver, which is not the
        // constructor order.
        LinkedHashMap result = MapFactory.linkedMapOf(new Pair("action", this.action), new Pair("sender", this.sender), new Pair("id", this.id), new Pair("receiver", this.receiver));
        Map map = this.params;
        // Null and empty maps are treated alike. Both produce "params" with a null value and no
        // prefixed keys.
        if (map == null || map.isEmpty()) {
            result.put("params", null);
            return result;
        }
        // Each parameter becomes its own "param-<key>" entry.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            // A parameter "x"="1" becomes "param-x"="1", and "params" itself is then absent.
            // Distinct map keys stay distinct after prefixing, and none can collide with the four
            // fixed keys.
            result.put("param-" + key, (String) entry.getValue());
        }
        return result;
    }

    @Override
    public final String getType() {
        return "webViewMessage";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WebViewMessagePayload) {
                WebViewMessagePayload webViewMessagePayload = (WebViewMessagePayload) obj;
                if (s0_2.e(this.action, webViewMessagePayload.action) && s0_2.e(this.sender, webViewMessagePayload.sender) && s0_2.e(this.receiver, webViewMessagePayload.receiver) && s0_2.e(this.params, webViewMessagePayload.params) && s0_2.e(this.id, webViewMessagePayload.id)) {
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
        int result = (action != null ? action.hashCode() : 0) * 31;
        String sender = this.sender;
        result = (result + (sender != null ? sender.hashCode() : 0)) * 31;
        String receiver = this.receiver;
        result = (result + (receiver != null ? receiver.hashCode() : 0)) * 31;
        Map map = this.params;
        // Under the Map hashCode contract, the map's hash is the sum of its entry hashes.
        // Insertion order therefore does not change this term.
        result = (result + (map != null ? map.hashCode() : 0)) * 31;
        String id = this.id;
        return result + (id != null ? id.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WebViewMessagePayload(action=");
        sb.append(this.action);
        sb.append(", sender=");
        sb.append(this.sender);
        sb.append(", receiver=");
        sb.append(this.receiver);
        sb.append(", params=");
        sb.append(this.params);
        sb.append(", id=");
        return ObjectValidator.appendAndToString(sb, this.id, ")");
    }
}
