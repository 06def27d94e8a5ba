/*
 * Holds five display settings and flattens them for the "fullscreenConfiguration" event. These are
 * two strings for background and placement, a height, and two flags for scrolling and dismissing.
 * toMap turns the boxed height and flags into text and keeps the strings as they are. Any null is
 * passed as a null-valued pair under its key. equals, hashCode and toString cover all five fields.
 */
package webview.bridge;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import collections.MapFactory;
import kotlin.Pair;

import java.util.LinkedHashMap;

public final class FullscreenConfigurationPayload implements BridgePayload {

    public final String background;

    public final String placement;

    public final Boolean canScroll;

    public final Float initialHeight;

    public final Boolean canDismiss;

    /**
     * The parameter order differs from the field order: the two flags and the height come first,
     * and the two strings last. Swapping canScroll with canDismiss, or background with placement,
     * still compiles but stores the values under the wrong fields.
     */
    public FullscreenConfigurationPayload(Boolean canScroll, Boolean canDismiss, Float initialHeight, String background, String placement) {
        this.background = background;
        this.placement = placement;
        this.canScroll = canScroll;
        this.initialHeight = initialHeight;
        this.canDismiss = canDismiss;
    }

    @Override
    public final LinkedHashMap toMap() {
        // The map order is background, placement, initialHeight, canScroll, canDismiss. This
        // differs from the order used by equals, hashCode and toString.
        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair("background", this.background);
        pairs[1] = new Pair("placement", this.placement);
        Float initialHeight = this.initialHeight;
        // A height of 0.5 becomes "0.5", and null stays null.
        pairs[2] = new Pair("initialHeight", initialHeight != null ? String.valueOf(initialHeight.floatValue()) : null);
        Boolean canScroll = this.canScroll;
        // Flags become "true" or "false", and null stays null.
        pairs[3] = new Pair("canScroll", canScroll != null ? String.valueOf(canScroll.booleanValue()) : null);
        Boolean canDismiss = this.canDismiss;
        pairs[4] = new Pair("canDismiss", canDismiss != null ? String.valueOf(canDismiss.booleanValue()) : null);
        return MapFactory.linkedMapOf(pairs);
    }

    @Override
    public final String getType() {
        return "fullscreenConfiguration";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FullscreenConfigurationPayload) {
                FullscreenConfigurationPayload fullscreenConfigurationPayload = (FullscreenConfigurationPayload) obj;
                if (s0_2.e(this.background, fullscreenConfigurationPayload.background) && s0_2.e(this.placement, fullscreenConfigurationPayload.placement) && s0_2.e(this.canScroll, fullscreenConfigurationPayload.canScroll) && s0_2.e(this.initialHeight, fullscreenConfigurationPayload.initialHeight) && s0_2.e(this.canDismiss, fullscreenConfigurationPayload.canDismiss)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as h(background)*31^4 + h(placement)*31^3 + h(canScroll)*31^2 +
        // h(initialHeight)*31 + h(canDismiss), with null counting as 0. With only canDismiss set
        // to true, the result is 1231.
        String background = this.background;
        int result = (background != null ? background.hashCode() : 0) * 31;
        String placement = this.placement;
        result = (result + (placement != null ? placement.hashCode() : 0)) * 31;
        Boolean canScroll = this.canScroll;
        result = (result + (canScroll != null ? canScroll.hashCode() : 0)) * 31;
        Float initialHeight = this.initialHeight;
        result = (result + (initialHeight != null ? initialHeight.hashCode() : 0)) * 31;
        Boolean canDismiss = this.canDismiss;
        return result + (canDismiss != null ? canDismiss.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FullscreenConfigurationPayload(background=");
        sb.append(this.background);
        sb.append(", placement=");
        sb.append(this.placement);
        sb.append(", canScroll=");
        sb.append(this.canScroll);
        sb.append(", initialHeight=");
        sb.append(this.initialHeight);
        sb.append(", canDismiss=");
        sb.append(this.canDismiss);
        sb.append(")");
        return sb.toString();
    }

}
