/*
 * Holds the result of checking an asset against its cached copy and flattens it into string-valued
 * attributes for the "assetValidation" event. The asset entry, the new and cached preconditions,
 * and a flag saying whether the contents matched are fixed at construction. toMap reduces each
 * precondition to its lastModified value and turns the flag into text. equals and hashCode use the
 * whole objects rather than these reduced map values.
 */
package webview.bridge;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import app.asset.Precondition;
import collections.MapFactory;
import app.compat.AssetEntry;
import kotlin.Pair;

import java.util.LinkedHashMap;

public final class AssetValidationPayload implements BridgePayload {

    /**
     * toMap reads assetPath from this without a null check, so it must be non-null there. The
     * constructor passes it to s0_2.n under the name "assetName".
     */
    public final AssetEntry assetName;

    /**
     * May be null. toMap then passes a null value under "newPrecondition" rather than leaving the
     * pair out.
     */
    public final Precondition newPrecondition;

    /**
     * May be null, in the same way as newPrecondition.
     */
    public final Precondition cachedPrecondition;

    public final boolean sameContents;

    public AssetValidationPayload(AssetEntry assetEntry, Precondition newPrecondition, Precondition cachedPrecondition, boolean sameContents) {
        s0_2.n(assetEntry, "assetName");
        this.assetName = assetEntry;
        this.newPrecondition = newPrecondition;
        this.cachedPrecondition = cachedPrecondition;
        this.sameContents = sameContents;
    }

    @Override
    public final LinkedHashMap toMap() {
        Pair[] pairs = new Pair[4];
        // The cast needs assetPath to hold a String at runtime; any other type throws a
        // ClassCastException here.
        pairs[0] = new Pair("assetName", (String) this.assetName.assetPath);
        Precondition newPrecondition = this.newPrecondition;
        pairs[1] = new Pair("newPrecondition", newPrecondition != null ? newPrecondition.lastModified : null);
        Precondition cachedPrecondition = this.cachedPrecondition;
        pairs[2] = new Pair("cachedPrecondition", cachedPrecondition != null ? cachedPrecondition.lastModified : null);
        // Sent as the text "true" or "false".
        pairs[3] = new Pair("sameContents", String.valueOf(this.sameContents));
        return MapFactory.linkedMapOf(pairs);
    }

    @Override
    public final String getType() {
        return "assetValidation";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AssetValidationPayload) {
                AssetValidationPayload assetValidationPayload = (AssetValidationPayload) obj;
                if (s0_2.e(this.assetName, assetValidationPayload.assetName) && s0_2.e(this.newPrecondition, assetValidationPayload.newPrecondition) && s0_2.e(this.cachedPrecondition, assetValidationPayload.cachedPrecondition) && this.sameContents == assetValidationPayload.sameContents) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the four fields with multiplier 31: ((h(asset)*31 + h(new))*31 + h(cached))*31 + flag.
     * A null field counts as 0, and the flag counts as 1 or 0. Example: if all three objects hash
     * to 0 and sameContents is true, the result is 1.
     */
    @Override
    public final int hashCode() {
        AssetEntry assetEntry = this.assetName;
        int result = (assetEntry != null ? assetEntry.hashCode() : 0) * 31;
        Precondition newPrecondition = this.newPrecondition;
        result = (result + (newPrecondition != null ? newPrecondition.hashCode() : 0)) * 31;
        Precondition cachedPrecondition = this.cachedPrecondition;
        result = (result + (cachedPrecondition != null ? cachedPrecondition.hashCode() : 0)) * 31;
        int sameContentsHash = this.sameContents ? 1 : 0;
        return result + sameContentsHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AssetValidationPayload(assetName=");
        sb.append(this.assetName);
        sb.append(", newPrecondition=");
        sb.append(this.newPrecondition);
        sb.append(", cachedPrecondition=");
        sb.append(this.cachedPrecondition);
        sb.append(", sameContents=");
        sb.append(this.sameContents);
        sb.append(")");
        return sb.toString();
    }
}
