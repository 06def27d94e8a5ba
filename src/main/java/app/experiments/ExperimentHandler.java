/*
 * Two-method contract on an ExperimentPair: isEnabled returns a boolean, and activate returns
 * nothing.
 */
package app.experiments;

import experiment.config.ExperimentPair;

public interface ExperimentHandler
{

    public abstract boolean isEnabled(ExperimentPair experimentpair);

    public abstract void activate(ExperimentPair experimentpair);
}
