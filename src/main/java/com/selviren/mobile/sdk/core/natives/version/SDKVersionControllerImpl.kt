package com.selviren.mobile.sdk.core.natives.version

import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.Version
import com.selviren.mobile.sdk.core.log.logInfo
import com.selviren.mobile.sdk.core.payments.di.PaymentsDependencyContainerImpl
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * Default implementation of [SDKVersionController].
 */
/* internal */ class SDKVersionControllerImpl(container: DependencyContainer?) : SDKVersionController {
    /**
     * Weak-reference to the [DependencyContainer] holding the controllers.
     */
    private val dependencyContainer: DependencyContainer? by WeakReferenceDelegate(container)

    /**
     * The Android SDK version recommended by the configuration file, or null if the file has none.
     */
    private val recommendedSDKVersion: Version?
        get() {
            // A container that is not a PaymentsDependencyContainerImpl makes this cast throw,
            // which checkSdkVersion catches. A null container gives no recommendation.
            val paymentDependencyContainer = dependencyContainer as PaymentsDependencyContainerImpl?
            val recommendedSdkVersion =
                paymentDependencyContainer?.coreAssetsController?.configFile?.configuration?.sdkVersions
                    ?.android ?: return null
            return Version.parse(recommendedSdkVersion.versionName)
        }

    /**
     * Performs a check using the native version of the SDK and triggers an update recommendation.
     */
    override fun checkSdkVersion() {
        // Any failure, such as a failed cast or parse, is swallowed, so the check never propagates
        // an exception to its caller.
        try {
            val recommendedVersion = recommendedSDKVersion

            // Current SDK version
            val currentSDKVersion = Version.parse("2.7.0")

            // Recommended SDK version > Current SDK version
            if (recommendedVersion != null && currentSDKVersion != null && recommendedVersion > currentSDKVersion)
                // Logs only when the recommendation is strictly newer. For example, a recommended
                // 2.8.0 against the current 2.7.0 logs, but a recommended 2.7.0 logs nothing.
                logUpdateWarning(recommendedVersion, currentSDKVersion)
        } catch (e: Throwable) {
            // Failures of the version check are ignored.
        }
    }

    /**
     * Logs an update warning recommending the latest SDK version.
     */
    private fun logUpdateWarning(latestVersion: Version, currentVersion: Version) {
        logInfo("Please consider updating the Klarna In-App SDK to v$latestVersion. Current version: v$currentVersion.")
    }
}
