/*
 * Identifies an SDK integration as a pair of enum values: a short integration name and a readable
 * SDK name. Payments can be built with any pair, while OSM and KlarnaNetwork are single shared
 * instances with fixed pairs. Equality and hashing depend only on the two enum fields, so two
 * Payments built from the same pair are equal and work as the same map key.
 */
package com.selviren.mobile.sdk.core.integration;

/**
 * A base class for identifying different integrations supported by the SDK.
 *
 * @property name The name of the integration.
 * @property sdkName The name of the SDK used by the integration.
 */
public abstract class Integration {

    public final IntegrationName name;

    public final IntegrationSDKName sdkName;

    public Integration(IntegrationName name, IntegrationSDKName sdkName) {
        this.name = name;
        this.sdkName = sdkName;
    }

    @Override
    public final boolean equals(Object object) {
        // Matches only when the other object's class is this class or one of its supertypes, so
        // Payments(OSM, OSM) is not equal to OSM.instance, because OSM is not assignable from
        // Payments.
        if (object instanceof Integration && object.getClass().isAssignableFrom(getClass())) {
            Integration integration = (Integration) object;
            // Enum constants are singletons, so comparing references is enough.
            return this.name == integration.name && this.sdkName == integration.sdkName;
        }
        // Objects of a non-matching type fall back to identity comparison from Object.
        return super.equals(object);
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null, or this throws NullPointerException. Enum hash codes are
        // identity based, so the result differs between runs and must not be stored. Equal objects
        // still hash the same because they share both constants.
        return (this.sdkName.hashCode() + this.name.hashCode() * 31) * 31 + 1237;
    }

    /**
     * A class for identifying the `Payments` integration.
     */
    public static final class Payments extends Integration {

        public Payments(IntegrationName name, IntegrationSDKName sdkName) {
            super(name, sdkName);
        }
    }

    /**
     * An object class for identifying the `OSM` integration.
     */
    public static final class OSM extends Integration {

        /**
         * Shared instance, and the private constructor keeps it the only OSM.
         */
        public static final OSM instance = new OSM();

        private OSM() {
            super(IntegrationName.OSM, IntegrationSDKName.OSM);
        }
    }

    /**
     * An object class for identifying the `Klarna network` integration.
     */
    public static final class KlarnaNetwork extends Integration {

        public static final KlarnaNetwork instance = new KlarnaNetwork();

        private KlarnaNetwork() {
            super(IntegrationName.KLARNA_NETWORK, IntegrationSDKName.KLARNA_NETWORK);
        }
    }

    /**
     * toString returns the value, so SIGN_IN prints as signIn, while name() still gives SIGN_IN.
     */
    public enum IntegrationName {
        PAYMENTS("payments"),
        HYBRID("hybrid"),
        CHECKOUT("checkout"),
        OSM("osm"),
        POST_PURCHASE("postPurchase"),
        STANDALONE_WEBVIEW("webView"),
        EXPRESS_BUTTON("expressButton"),
        EXPRESS_CHECKOUT("expressCheckout"),
        SIGN_IN("signIn"),
        SIGN_IN_BUTTON("signInButton"),
        KLARNA_NETWORK("klarnaNetwork");

        private final String value;

        IntegrationName(String name) {
            this.value = name;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    /**
     * Values are display names with spaces; for example, POST_PURCHASE gives Post Purchase SDK
     * from both getValue and toString.
     */
    public enum IntegrationSDKName {
        PAYMENTS("Payment SDK"),
        HYBRID("Hybrid SDK"),
        CHECKOUT("Checkout SDK"),
        OSM("OSM SDK"),
        POST_PURCHASE("Post Purchase SDK"),
        STANDALONE_WEBVIEW("Standalone WebView"),
        EXPRESS_BUTTON("Express Button"),
        EXPRESS_CHECKOUT("Express Checkout"),
        SIGN_IN("Sign-In"),
        SIGN_IN_BUTTON("Sign-In Button"),
        KLARNA_NETWORK("Klarna Network");

        private final String value;

        IntegrationSDKName(String name) {
            this.value = name;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }
}
