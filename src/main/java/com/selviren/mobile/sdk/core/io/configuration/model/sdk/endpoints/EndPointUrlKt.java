/*
 * Builds a java.net.URL from an endpoint's scheme, host and path, making sure a non-empty path
 * starts with exactly one added slash. A string form of the same URL is also offered. Both return
 * null when construction fails, after logging the error.
 */
package com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import java.net.URL;
import java.util.NoSuchElementException;

import com.selviren.mobile.sdk.core.log.LogExtensionsKt;

public final class EndPointUrlKt {

    public static final URL toUrl(EndPointUrl $this$toUrl) {
        s0_2.n($this$toUrl, "$this$toUrl");

        try {
            String starterSymbol = "";
            String ROOT_SYMBOL = "/";

            // Example: path "api/v1" gets "/" prepended to give "/api/v1"; "/api/v1" is kept as
            // is; an empty path stays empty, giving a URL with no path.
            if ($this$toUrl.getPath().length() > 0) {
                char pathStarterSymbol = $this$toUrl.getPath().charAt(0);
                if (ROOT_SYMBOL.length() == 0)
                    throw new NoSuchElementException("Char sequence is empty.");
                else {
                    if (ROOT_SYMBOL.length() != 1)
                        throw new IllegalArgumentException("Char sequence has more than one element.");
                    else
                        starterSymbol = pathStarterSymbol == ROOT_SYMBOL.charAt(0) ? "" : ROOT_SYMBOL;
                }
            } else
                starterSymbol = "";

            // This three-argument constructor uses the scheme's default port, and an unknown
            // scheme makes it throw MalformedURLException, which is caught below.
            URL result = new URL($this$toUrl.getScheme(), $this$toUrl.getHost(), starterSymbol + $this$toUrl.getPath());
            return result;
        } catch (Throwable e) {
            LogExtensionsKt.logError($this$toUrl, "Failed to create url from endpoint object, exception: " + e.getMessage());
            return null;
        }
    }

    public static final String toUrlString(EndPointUrl $this$toUrlString) {
        s0_2.n($this$toUrlString, "$this$toUrlString");

        URL httpUrl = toUrl($this$toUrlString);
        // A null from toUrl passes through as null rather than the string "null".
        String stringUrl = httpUrl != null ? httpUrl.toString() : null;
        return stringUrl;
    }
}
