/*
 * Holds the embedding app's merchant name, merchant id, app version and country as a bridge
 * payload of type merchant. toMap hands the four strings on under their own key names, and equals
 * and hashCode compare all four, so instances act as values.
 */
package webview.bridge;

import collections.MapFactory;
import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * The app that embeds the SDK: merchant name and id, app version and country.
 */
public final class MerchantPayload implements BridgePayload {

    public final String name;
    public final String merchantId;
    public final String appVersion;
    public final String country;

    public MerchantPayload(String name, String merchantId, String appVersion, String country) {
        this.name = name;
        this.merchantId = merchantId;
        this.appVersion = appVersion;
        this.country = country;
    }

    @Override
    public final LinkedHashMap toMap() {
        // Keys come out in the order name, merchantId, appVersion, country; the strings go in as
        // they are, nulls included.
        return MapFactory.linkedMapOf(new Pair("name", this.name), new Pair("merchantId", this.merchantId), new Pair("appVersion", this.appVersion), new Pair("country", this.country));
    }

    @Override
    public final String getType() {
        return "merchant";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MerchantPayload)) {
            return false;
        }
        MerchantPayload payload = (MerchantPayload) other;
        // Each field is compared null-safely, so a payload with a null country equals another only
        // when that one's country is null too.
        return Objects.equals(this.name, payload.name) && Objects.equals(this.merchantId, payload.merchantId) && Objects.equals(this.appVersion, payload.appVersion) && Objects.equals(this.country, payload.country);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.merchantId, this.appVersion, this.country);
    }

    @Override
    public final String toString() {
        return "MerchantPayload(name=" + this.name + ", merchantId=" + this.merchantId + ", appVersion=" + this.appVersion + ", country=" + this.country + ")";
    }
}
