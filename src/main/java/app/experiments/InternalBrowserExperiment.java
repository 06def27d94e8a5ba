/*
 * isEnabled checks the pair's reference against in-app-sdk-new-internal-browser and its variate
 * against enabledGroups, whose array lists both the enable and control groups. For a matching
 * reference, activate sets the enabled flag of the feature that q0_2.d returns for
 * internal-browser version 2: true for the enable group and false for control. That flag is then
 * copied to the entry found under the same feature's name and version. Any other reference, a null
 * variate, another group or a null lookup changes nothing.
 */
package app.experiments;

import androidx.fragment.app.q0_2;

import app.feature.ApiFeature;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import experiment.config.ExperimentPair;

import java.util.List;

public final class InternalBrowserExperiment
    implements ExperimentHandler
{

    public static final List enabledGroups = s0_2.U(new String[] {
        "new-internal-browser-enable", "control"
    });

    public InternalBrowserExperiment()
    {
    }

    @Override
    public final boolean isEnabled(ExperimentPair experimentpair)
    {
        s0_2.n(experimentpair, "experiment");
        return s0_2.e(experimentpair.reference, "in-app-sdk-new-internal-browser") && enabledGroups.contains(experimentpair.variate);
    }

    @Override
    public final void activate(ExperimentPair experimentpair)
    {
        String s;
        s0_2.n(experimentpair, "experiment");
        if (s0_2.e(experimentpair.reference, "in-app-sdk-new-internal-browser"))
        {
            s = experimentpair.variate;
            if (s != null)
            {
                // The enable group switches the internal browser feature on, the control group switches it off;
                // the flag is then copied to the entry found under the feature's own name and version.
                switch (s.hashCode()) {
                default:
                    break;
                // Each case label is followed by an equals check, so only the exact group string
                // acts, even if another string shares its hash.
                case -1221467221: 
                    if (s.equals("new-internal-browser-enable"))
                    {
                        ApiFeature apifeature = q0_2.d("internal-browser", 2);
                        if (apifeature != null)
                        {
                            apifeature.enabled = true;
                            s = apifeature.name;
                            // No copy is made when s0_2.e matches the feature's name to
                            // card-scanning.
                            if (!s0_2.e(s, "card-scanning"))
                            {
                                ApiFeature linkedfeature = q0_2.d(s, apifeature.version);
                                // If no linked entry is found, only the first feature is changed.
                                if (linkedfeature != null)
                                {
                                    linkedfeature.enabled = apifeature.enabled;
                                }
                            }
                        }
                    }
                    break;

                case 951543133: 
                    if (s.equals("control"))
                    {
                        ApiFeature apifeature1 = q0_2.d("internal-browser", 2);
                        if (apifeature1 != null)
                        {
                            apifeature1.enabled = false;
                            s = apifeature1.name;
                            if (!s0_2.e(s, "card-scanning"))
                            {
                                ApiFeature linkedfeature1 = q0_2.d(s, apifeature1.version);
                                if (linkedfeature1 != null)
                                {
                                    linkedfeature1.enabled = apifeature1.enabled;
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

}
