package com.selviren.mobile.sdk.core.analytics.model.payload;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;

/**
 * A class used to create payload of the event for the authentication browser launched by the SDK.
 *
 * @property url The URL of the authentication browser.
 * @property authenticationBrowserRedirectUri auth browser redirect uri
 * @property isAuthenticationBrowserSupported The bool value of whether this authentication browser is supported.
 */
public final class AuthenticationBrowserPayload implements AnalyticsPayload {

    public static final Companion Companion = new Companion(0);

    public final String url;

    public final boolean isAuthenticationBrowserSupported;

    public final String authenticationBrowserRedirectUri;

    /**
     * Initialize the payload of the analytics event.
     *
     * @param url The URL of the authentication browser.
     * @param redirectUri authentication browser redirect uri
     * @param isAuthenticationBrowserSupported The bool value of whether this authentication browser is supported.
     */
    public AuthenticationBrowserPayload(String url, String redirectUri, boolean isAuthenticationBrowserSupported) {
        this.url = url;
        this.isAuthenticationBrowserSupported = isAuthenticationBrowserSupported;
        this.authenticationBrowserRedirectUri = redirectUri;
    }

    @Override
    public final String getName() {
        // Event name under which this payload is reported.
        return "authenticationBrowser";
    }

    @Override
    public final LinkedHashMap toMap() {
        // Keys keep this insertion order. The flag is sent as the text "true" or "false", and a
        // null URL stays a null value.
        return MapsKt.linkedMapOf(
                new Pair("url", this.url),
                new Pair("isAuthenticationBrowserSupported", String.valueOf(this.isAuthenticationBrowserSupported)),
                new Pair("authenticationBrowserRedirectUri", this.authenticationBrowserRedirectUri));
    }

    /**
     * The int argument is ignored and only forwards to the private constructor.
     */
    public static final class Companion {
        public Companion(int i) {
            this();
        }

        private Companion() {
        }
    }
}
