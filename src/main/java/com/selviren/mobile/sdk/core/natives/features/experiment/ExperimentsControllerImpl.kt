package com.selviren.mobile.sdk.core.natives.features.experiment

import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.log.logDebug
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.features.experiment.handlers.ExperimentHandler
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * Controller responsible for managing the experiments status and its handlers.
 *
 * @param analyticsLoggerDelegate (optional): an class delegate to receive logging information.
 */
class ExperimentsControllerImpl(
    analyticsLoggerDelegate: AnalyticsLoggerDelegate?
) : ExperimentsController {

    private val analyticsLoggerDelegate = WeakReferenceDelegate(analyticsLoggerDelegate)

    /**
     * List of experiment handlers that can give a hook to change or execute a code
     * when the experiment was found to match.
     */
    private var handlers: List<ExperimentHandler>? = null

    /**
     * List of experiments.
     * It should be null if [initExperiments] is not called.
     */
    private var experiments: ArrayList<Experiment>? = null

    /**
     * Provide a list of experiments to the controller. By default, there are no experiments enabled.
     * Stores the experiments in an internal list and checks for a handler to handle it.
     *
     * @param experiments List of @Experiment
     * @param handlers Optional list of handlers
     */
    override fun initExperiments(experiments: List<Experiment>?, handlers: List<ExperimentHandler>?) {
        // Null arguments fall back to empty lists, so the experiments list is no longer null after
        // this call.
        this.initExperimentsInternal(experiments ?: getDefaultExperiments(), handlers ?: getDefaultHandlers())
    }

    /**
     * This will replace an existing experiment status with the new one.
     * If existing experiment was not found then it's a no-op.
     * When the new status is changed for an experiment, the handlers are called.
     *
     * @param setExperiments new list of Experiments to set
     */
    override fun setExperiments(setExperiments: List<Experiment>) {
        try {
            // Before initExperiments has run, experiments is null and this call does nothing, not
            // even logging.
            experiments?.let {
                var i = 0
                for (experiment in it) {
                    // Only references that are already stored are updated. New experiments with
                    // unknown references are dropped.
                    val matchingExperiments = setExperiments.filter { newExperiment -> newExperiment.reference == experiment.reference }
                    // When several new entries share a reference, each in turn overwrites the slot
                    // and runs the handlers. For example, stored [A:x] set with [A:y, A:z] ends as
                    // A:z, with the handlers called for y and then z.
                    matchingExperiments.forEach { experiment ->
                        it[i] = experiment
                        handleExperiment(experiment)
                    }
                    // The index is tracked by hand so the slot of the current element can be
                    // overwritten.
                    i++
                }
                logDebug(this, "Set experiments successfully.")
            }
        } catch (exception: Throwable) {
            val errorMessage = "Failed to set the experiments, exception: ${exception.message}"
            logError(this, errorMessage)
            getAnalyticsLoggerDelegate()?.log(
                AnalyticsEvent.builder("failedToHandleExperiment", errorMessage)
            )
        }
    }

    /**
     * It iterates over the list of handlers and calls every handler that can handle the experiment.
     *
     * @param experiment The experiment status
     */
    private fun handleExperiment(experiment: Experiment) {
        try {
            // A throwing handler stops the remaining handlers for this experiment. The error is
            // caught here, so the caller keeps going.
            handlers?.forEach { handler ->
                if (handler.canHandleExperiment(experiment)) {
                    handler.handleExperiment(experiment)
                    logDebug(this, "Handled experiment: \"$experiment\"")
                }
            }
        } catch (exception: Throwable) {
            val errorMessage = "Failed to handle \"$experiment\" experiment, exception: ${exception.message}"
            logError(this, errorMessage)
            getAnalyticsLoggerDelegate()?.log(
                AnalyticsEvent.builder("failedToHandleExperiment", errorMessage)
            )
        }
    }

    /**
     * Initializes the experiments list with the given experiments
     * and calls the handlers for each of them.
     *
     * @param experiments List of @Experiment
     * @param handlers List of @ExperimentHandler
     */
    private fun initExperimentsInternal(experiments: List<Experiment>, handlers: List<ExperimentHandler>?) {
        // Handlers are assigned first, so handleExperiment already sees them during init. A
        // re-init replaces the old handlers.
        this.handlers = handlers
        try {
            // The input is copied, so setExperiments changes this copy and never the caller's
            // list.
            val defaultExperiments = ArrayList(experiments)
            defaultExperiments.forEach { experiment ->
                handleExperiment(experiment)
            }
            // The list is published only after every experiment has gone through the handlers.
            this.experiments = defaultExperiments
        } catch (exception: Throwable) {
            val errorMessage = "Failed to init the experiments, exception: ${exception.message}"
            logError(this, errorMessage)
            getAnalyticsLoggerDelegate()?.log(
                AnalyticsEvent.builder("failedToInitExperiments", errorMessage)
            )
        }
    }

    /**
     * Gets the default experiments that are currently enabled.
     * This corresponds to the default behavior of the SDK
     */
    private fun getDefaultExperiments(): List<Experiment> = emptyList()

    /**
     * Gets the default experiment handlers
     */
    private fun getDefaultHandlers(): List<ExperimentHandler> = emptyList()

    /**
     * @return If found an experiment with the given name, it return the whole experiment object.
     * Otherwise, it returns null.
     */
    override fun findExperiment(experimentName: String): Experiment? {
        // The result is null before init, and the first match wins when references repeat.
        return experiments?.firstOrNull { it.reference == experimentName }
    }

    private fun getAnalyticsLoggerDelegate(): AnalyticsLoggerDelegate? {
        return analyticsLoggerDelegate.getValue(this, ::analyticsLoggerDelegate)
    }
}
