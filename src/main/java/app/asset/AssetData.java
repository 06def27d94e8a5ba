/*
 * Immutable pair of a parsed payload and the source text it came from, compared and hashed on both
 * fields so two instances built from the same values match.
 */
package app.asset;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import strings.ObjectValidator;

public final class AssetData {
    public final Object data;
    public final String source;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AssetData)) {
                return false;
            }
            AssetData assetData = (AssetData) other;
            return s0_2.e(this.data, assetData.data) && s0_2.e(this.source, assetData.source);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.data;
        // The hash is 31 times the data hash plus the source hash, with null counting as 0; for
        // example null data and a source hash of 7 give 7.
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        String str = this.source;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return ObjectValidator.appendAndToString(new StringBuilder("AssetData(data=").append(this.data).append(", source="), this.source, ")");
    }

    public AssetData(Object obj, String str) {
        this.data = obj;
        this.source = str;
    }
}
