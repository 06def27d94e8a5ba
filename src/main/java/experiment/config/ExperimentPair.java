/*
 * Immutable pair of two strings, reference and variate, with equality, hashing and text output all
 * taken over both fields in that order.
 */
package experiment.config;

import strings.ObjectValidator;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class ExperimentPair {
    public final String reference;
    public final String variate;

    @Override
    public boolean equals(Object other) {
        return this == other
                || (other instanceof ExperimentPair
                    && s0_2.e(this.reference, ((ExperimentPair)other).reference)
                    && s0_2.e(this.variate, ((ExperimentPair)other).variate));
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, and the result is 31 * h(reference) + h(variate), so swapping
        // the two values usually changes the hash; for example, hashes 1 and 2 give 33, while 2
        // and 1 give 63.
        int hash = reference != null ? reference.hashCode() : 0;
        return 31 * hash + (variate != null ? variate.hashCode() : 0);
    }

    @Override
    public String toString() {
        return ObjectValidator.appendAndToString(new StringBuilder("Experiment(reference=").append(reference).append(", variate="), variate, ")");
    }

    public ExperimentPair(String reference, String variate) {
        this.reference = reference;
        this.variate = variate;
    }
}
