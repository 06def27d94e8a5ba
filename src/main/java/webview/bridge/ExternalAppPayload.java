package webview.bridge;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import collections.MapFactory;
import strings.ObjectValidator;
import kotlin.Pair;

import java.util.LinkedHashMap;

/**
 * Event carrying a single URL, sent unchanged under the key "url". A null URL is passed through as
 * a null value.
 */
public final class ExternalAppPayload implements BridgePayload {

    public final String url;

    public ExternalAppPayload(String url) {
        this.url = url;
    }

    @Override
    public final LinkedHashMap toMap() {
        return MapFactory.linkedMapOf(new Pair("url", this.url));
    }

    @Override
    public final String getType() {
        return "externalApp";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ExternalAppPayload) {
                if (s0_2.e(this.url, ((ExternalAppPayload) obj).url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String url = this.url;
        // With only one field, the hash is the URL's own hash, or 0 when the URL is null.
        return url != null ? url.hashCode() : 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExternalAppPayload(url=");
        return ObjectValidator.appendAndToString(sb, this.url, ")");
    }

}
