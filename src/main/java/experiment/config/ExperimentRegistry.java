/*
 * Shared static state: lists of pending and active experiments, which stay null until some code
 * assigns them, and a default ExperimentConfig built once from 11 and 0.
 */
package experiment.config;

import java.util.ArrayList;

import settings.ExperimentConfig;

public abstract class ExperimentRegistry {

   public static ArrayList pendingExperiments;
   public static ArrayList activeExperiments;
   public static final ExperimentConfig DEFAULT_CONFIG = new ExperimentConfig(11, 0);

}
