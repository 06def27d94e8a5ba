package com.selviren.mobile.sdk.core.natives.features

import com.selviren.mobile.sdk.core.natives.features.api.ApiFeaturesController
import com.selviren.mobile.sdk.core.natives.features.experiment.ExperimentsController

/**
 * Tells which API features and experiments the SDK supports and has enabled.
 */
interface FeaturesManager : ApiFeaturesController, ExperimentsController
