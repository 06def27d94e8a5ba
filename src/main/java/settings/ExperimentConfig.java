package settings;

import java.util.ArrayList;

import app.experiments.ExperimentHandler;
import experiment.config.ExperimentPair;
import experiment.config.ExperimentRegistry;

/**
 * Applies the experiments the web component reports, through the handlers registered in
 * {@link ExperimentRegistry#pendingExperiments}.
 */
public final class ExperimentConfig {
    public final int kind;

    public ExperimentConfig(int kind, int flags) {
        this.kind = kind;
    }

    /**
     * Activates the experiment in every handler that takes it; without handlers it is ignored.
     */
    public final void add(ExperimentPair experiment) {
        ArrayList handlers = ExperimentRegistry.pendingExperiments;
        if (handlers == null) {
            return;
        }
        for (ExperimentHandler handler : (ArrayList<ExperimentHandler>) handlers) {
            if (handler.isEnabled(experiment)) {
                handler.activate(experiment);
            }
        }
    }
}
