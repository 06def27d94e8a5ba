/*
 * Identifies a web view by its URL and instance id for the "webView" event. Both strings map to
 * keys of the same name, and together they decide equality and the hash.
 */
package webview.bridge;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import collections.MapFactory;
import strings.ObjectValidator;
import kotlin.Pair;

import java.util.LinkedHashMap;

public final class WebViewPayload implements BridgePayload {

    public final String webViewUrl;

    public final String webViewInstanceId;

    public WebViewPayload(String webViewUrl, String webViewInstanceId) {
        this.webViewUrl = webViewUrl;
        this.webViewInstanceId = webViewInstanceId;
    }

    @Override
    public final LinkedHashMap toMap() {
        // Both pairs are always passed, and null values go through unchanged.
        return MapFactory.linkedMapOf(new Pair("webViewUrl", this.webViewUrl), new Pair("webViewInstanceId", this.webViewInstanceId));
    }

    @Override
    public final String getType() {
        return "webView";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WebViewPayload) {
                WebViewPayload webViewPayload = (WebViewPayload) obj;
                if (s0_2.e(this.webViewUrl, webViewPayload.webViewUrl) && s0_2.e(this.webViewInstanceId, webViewPayload.webViewInstanceId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is h(webViewUrl)*31 + h(webViewInstanceId), with null counting as 0. URL "a"
        // and id "b" give 97*31 + 98 = 3105.
        String webViewUrl = this.webViewUrl;
        int result = (webViewUrl != null ? webViewUrl.hashCode() : 0) * 31;
        String webViewInstanceId = this.webViewInstanceId;
        return result + (webViewInstanceId != null ? webViewInstanceId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WebViewPayload(webViewUrl=");
        sb.append(this.webViewUrl);
        sb.append(", webViewInstanceId=");
        return ObjectValidator.appendAndToString(sb, this.webViewInstanceId, ")");
    }

}
