package com.selviren.mobile.sdk.core.natives.features

import com.selviren.mobile.sdk.core.natives.features.api.ApiFeaturesController
import com.selviren.mobile.sdk.core.natives.features.experiment.ExperimentsController

/**
 * An Implementation class for the FeaturesManager
 * interface the allow discovery of supported
 * and enabled features supported by the SDK
 * @param apiFeaturesController the ApiFeatureController to find supported ApiFeatures
 * @param experimentsController the ExperimentsController to find supported experiments
 *
 */
class FeaturesManagerImpl internal constructor(
    private val apiFeaturesController: ApiFeaturesController,
    private val experimentsController: ExperimentsController,
) : FeaturesManager, ApiFeaturesController by apiFeaturesController, ExperimentsController by experimentsController {

    /**
     * Holds the first instance ever constructed; it stays null until a FeaturesManagerImpl is
     * created.
     */
    companion object {

        private var instance: FeaturesManagerImpl? = null

        @JvmStatic
        fun getInstance(): FeaturesManagerImpl? {
            return instance
        }
    }

    init {
        // Later instances never replace the stored one, so getInstance keeps returning the first.
        if (instance == null) {
            instance = this
        }
    }
}
