/*
 * Base for product metadata. The name "payments" and the display name "Payment SDK" are fixed, so
 * instances differ only in the enabled flag, which drives equality and hashing.
 */
package payments;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public abstract class BaseProductInfo {
    public final boolean enabled;
    public final String displayName = "Payment SDK";
    public final String name = "payments";

    public BaseProductInfo(boolean enable3DSecure) {
        this.enabled = enable3DSecure;
    }

    @Override
    public final boolean equals(Object other) {
        // This branch matches only when other's class is this class or one of its superclasses;
        // otherwise the check falls back to Object identity.
        if ((other instanceof BaseProductInfo) && ((BaseProductInfo) other).getClass().isAssignableFrom(getClass())) {
            BaseProductInfo productInfo = (BaseProductInfo) other;
            return s0_2.e(this.name, productInfo.name) && s0_2.e(this.displayName, productInfo.displayName) && this.enabled == productInfo.enabled;
        }
        return super.equals(other);
    }

    @Override
    public final int hashCode() {
        // Combines as (name*31 + displayName)*31 + flag hash. Boolean hashes to 1231 for true and
        // 1237 for false, so two instances have different hashes exactly when enabled differs.
        return Boolean.valueOf(this.enabled).hashCode() + ((this.displayName.hashCode() + (this.name.hashCode() * 31)) * 31);
    }
}
