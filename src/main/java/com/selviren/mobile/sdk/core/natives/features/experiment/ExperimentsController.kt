package com.selviren.mobile.sdk.core.natives.features.experiment

import com.selviren.mobile.sdk.core.natives.features.experiment.handlers.ExperimentHandler

/**
 * The experiments the SDK takes part in and the variate of each.
 */
interface ExperimentsController {
    fun initExperiments(experiments: List<Experiment>?, handlers: List<ExperimentHandler>?)
    fun setExperiments(setExperiments: List<Experiment>)
    fun findExperiment(experimentName: String): Experiment?
}
