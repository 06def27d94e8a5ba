package com.selviren.mobile.sdk.core.natives.features.experiment.handlers

import com.selviren.mobile.sdk.core.natives.features.experiment.Experiment

/**
 * Changes the SDK's behaviour for the experiments it knows.
 */
interface ExperimentHandler {
    fun canHandleExperiment(experiment: Experiment): Boolean
    fun handleExperiment(experiment: Experiment)
}
