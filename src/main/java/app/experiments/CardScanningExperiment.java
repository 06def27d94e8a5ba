/*
 * isEnabled needs s0_2.e to match the pair's reference to in-app-sdk-card-scanning and its variate
 * to appear in enabledGroups, whose array lists the control group beside the enable group.
 * activate makes no change beyond its s0_2.n call.
 */
package app.experiments;


import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import experiment.config.ExperimentPair;

import java.util.List;

public final class CardScanningExperiment
    implements ExperimentHandler
{

    public static final List enabledGroups = s0_2.U(new String[] {
        "card-scanning-enable", "control"
    });

    public CardScanningExperiment()
    {
    }

    @Override
    public final boolean isEnabled(ExperimentPair experimentpair)
    {
        s0_2.n(experimentpair, "experiment");
        return s0_2.e(experimentpair.reference, "in-app-sdk-card-scanning") && enabledGroups.contains(experimentpair.variate);
    }

    @Override
    public final void activate(ExperimentPair experimentpair)
    {
        s0_2.n(experimentpair, "experiment");
    }

}
