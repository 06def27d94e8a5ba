/*
 * Reports which variate of an experiment reference is in effect, as the "setExperiment" event.
 * Both strings go into the map under their own names, and together they decide equality and the
 * hash.
 */
package webview.bridge;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import collections.MapFactory;
import strings.ObjectValidator;
import kotlin.Pair;

import java.util.LinkedHashMap;

public final class ExperimentPayload implements BridgePayload {

    public final String reference;

    public final String variate;

    public ExperimentPayload(String reference, String variate) {
        this.reference = reference;
        this.variate = variate;
    }

    @Override
    public final LinkedHashMap toMap() {
        // Both pairs are always passed, and null values go through unchanged.
        return MapFactory.linkedMapOf(new Pair("reference", this.reference), new Pair("variate", this.variate));
    }

    @Override
    public final String getType() {
        return "setExperiment";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ExperimentPayload) {
                ExperimentPayload experimentPayload = (ExperimentPayload) obj;
                if (s0_2.e(this.reference, experimentPayload.reference) && s0_2.e(this.variate, experimentPayload.variate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same two-term fold as the other two-field payloads. Reference "a" with a null variate
        // gives 97*31 = 3007; both null give 0.
        String reference = this.reference;
        int result = (reference != null ? reference.hashCode() : 0) * 31;
        String variate = this.variate;
        return result + (variate != null ? variate.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExperimentPayload(reference=");
        sb.append(this.reference);
        sb.append(", variate=");
        return ObjectValidator.appendAndToString(sb, this.variate, ")");
    }
}
