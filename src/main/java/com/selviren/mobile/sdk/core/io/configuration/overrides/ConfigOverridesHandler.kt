/*
 * Picks, from the configuration's list of override entries, those whose package name, operating
 * system and OS, app and SDK version ranges all match the running app, then hands the first match
 * to each registered feature handler. getApplicableOverrides filters entries through the
 * isOverride and isIn…VersionRange predicates, which turn versions into integers with
 * numericVersion and compare them in checkVersion. Every step catches Throwable, logs the message
 * and passes it to v0_2 under the key "failedToApplyConfigOverrides", then yields false or null,
 * so a failing check drops an entry instead of throwing to the caller.
 */
package com.selviren.mobile.sdk.core.io.configuration.overrides

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.OverrideConfig
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.OverrideProperty
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.VersionRange

import com.selviren.mobile.sdk.core.log.logError

import app.json.JsonDefaults
import appinfo.AppInfo
import android.os.Build

/**
 * A class provides methods for applying overrides to the configuration file.
 */
internal class ConfigOverridesHandler {

    companion object {
        /**
         * Default handlers used when applyOverrides is called without a list; it holds a single
         * AnalyticsOverrideHandler.
         */
        private val overrideHandlers: List<OverrideFeatureHandler> = listOf(
            AnalyticsOverrideHandler()
        )

        /**
         * Applies the first applicable override to the configuration file.
         *
         * @param configFile The configuration file to apply overrides to.
         * @param handlers A list of [OverrideFeatureHandler] for each outer level override property.
         */
        fun applyOverrides(
            configFile: ConfigFile?,
            handlers: List<OverrideFeatureHandler> = overrideHandlers
        ) {
            try {
                if (handlers.isEmpty()) return
                val applicableOverridePropertyList = getApplicableOverrides(configFile)
                // Null means there is no overrides block or filtering failed, and empty means no
                // entry matched; both leave the configuration untouched. Otherwise index 0 is the
                // first matching entry in configuration order, and every handler receives that
                // same entry.
                if (applicableOverridePropertyList.isNullOrEmpty()) return
                // Only apply the first override which matches all the criteria
                handlers.forEach { it.handle(configFile, applicableOverridePropertyList[0]) }
            } catch (e: Throwable) {
                val message = "Failed to apply config overrides, exception: ${e.message}"
                logError(this, message)
                v0_2.d(this, v0_2.b("failedToApplyConfigOverrides", message))
            }
        }

        /**
         * A null or non-integer actual version, or a missing range, fails the check. When "equal"
         * has entries it alone decides and the bounds are ignored. For example, actual "31" with
         * equal ["30","31"] passes. With no equal list, upper bound "33" and lower bound "28",
         * actual "30" passes and "34" fails.
         */
        private fun checkVersion(actualVersion: String?, versionRange: VersionRange?): Boolean {
            val versionInt = actualVersion.numericVersion() ?: return false
            versionRange ?: return false
            return if (!versionRange.equal.isNullOrEmpty()) {
                isVersionInEqualArray(versionInt, versionRange.equal)
            } else {
                isVersionInRange(versionInt, versionRange.lessThanOrEqual, versionRange.greaterThanOrEqual)
            }
        }

        /**
         * An entry qualifies only if every check passes. Because each range check returns false
         * for a missing range, an entry must supply os, app and sdk ranges to apply at all.
         */
        private fun getApplicableOverrides(configFile: ConfigFile?): List<OverrideProperty>? {
            try {
                val overrides = configFile?.configuration?.klarnaSdk?.overrides ?: return null
                val overrideConfigList = mutableListOf<OverrideConfig>()
                for (overrideConfig in overrides) {
                    val result = (isOverrideApp(overrideConfig.packageName) && isOverrideOs(overrideConfig.os)
                        && isInOsVersionRange(overrideConfig.versions?.os)
                        && isInAppVersionRange(overrideConfig.versions?.app)
                        && isInSdkVersionRange(overrideConfig.versions?.sdk))
                    if (result) overrideConfigList.add(overrideConfig)
                }
                // Only the override payload of each matching entry is returned, and the matching
                // criteria are dropped.
                return overrideConfigList.map { it.override }
            } catch (e: Throwable) {
                val message = "Failed to get applicable config overrides, exception: ${e.message}"
                logError(this, message)
                v0_2.d(this, v0_2.b("failedToApplyConfigOverrides", message))
                return null
            }
        }

        /**
         * Parses the whole string as an Int, so a dotted version such as "2.1" fails, is logged
         * and yields null, which makes the comparison fail.
         */
        private fun String?.numericVersion(): Int? {
            return try {
                this?.toInt()
            } catch (e: Throwable) {
                val message = "Failed to parse config override version $this to int, exception: ${e.message}"
                logError(this, message)
                v0_2.d(this, v0_2.b("failedToApplyConfigOverrides", message))
                null
            }
        }

        private fun isInAppVersionRange(versionRange: VersionRange?): Boolean {
            return try {
                versionRange ?: return false
                // The app version must be a plain integer string to match any range.
                val appVersion = AppInfo.getVersion()?.lowercase()
                checkVersion(appVersion, versionRange)
            } catch (e: Throwable) {
                val message = "Failed to check the app version to apply config overrides, exception: ${e.message}"
                logError(this, message)
                v0_2.d(this, v0_2.b("failedToApplyConfigOverrides", message))
                false
            }
        }

        private fun isInOsVersionRange(versionRange: VersionRange?): Boolean {
            return try {
                versionRange ?: return false
                // Compares against the device's API level as a decimal string, for example "34".
                val osVersion = Build.VERSION.SDK_INT.toString()
                checkVersion(osVersion, versionRange)
            } catch (e: Throwable) {
                val message = "Failed to check the operating system version to apply config overrides, exception: ${e.message}"
                logError(this, message)
                v0_2.d(this, v0_2.b("failedToApplyConfigOverrides", message))
                false
            }
        }

        private fun isInSdkVersionRange(versionRange: VersionRange?): Boolean {
            return try {
                versionRange ?: return false
                // The value checked is a constant, so whether an entry passes depends only on its
                // sdk range.
                val sdkVersion = 33.toString().lowercase()
                checkVersion(sdkVersion, versionRange)
            } catch (e: Throwable) {
                val message = "Failed to check the sdk version to apply config overrides, exception: ${e.message}"
                logError(this, message)
                v0_2.d(this, v0_2.b("failedToApplyConfigOverrides", message))
                false
            }
        }

        private fun isOverrideApp(packageName: String?): Boolean {
            return try {
                packageName ?: return false
                // Compares without regard to letter case; a null default package name never
                // matches.
                packageName.lowercase() == JsonDefaults.defaultFactory.appPackageName?.lowercase()
            } catch (e: Throwable) {
                val message = "Failed to check app name to apply config overrides, exception: ${e.message}"
                logError(this, message)
                v0_2.d(this, v0_2.b("failedToApplyConfigOverrides", message))
                false
            }
        }

        /**
         * Only "android", in any letter case, passes; a null os fails.
         */
        private fun isOverrideOs(os: String?): Boolean {
            return try {
                os?.lowercase() == "android"
            } catch (e: Throwable) {
                val message = "Failed to check operating system to apply config overrides, exception: ${e.message}"
                logError(this, message)
                v0_2.d(this, v0_2.b("failedToApplyConfigOverrides", message))
                false
            }
        }

        /**
         * Entries that are not integers are dropped before the membership test, each one logged by
         * numericVersion; a null list yields false.
         */
        private fun isVersionInEqualArray(actualVersion: Int, versionEqual: ArrayList<String>?): Boolean {
            return versionEqual?.mapNotNull { version ->
                version.lowercase().numericVersion()
            }?.contains(actualVersion) ?: false
        }

        /**
         * Both bounds are inclusive, and a missing or unparseable bound leaves that side open, so
         * with both absent every version passes.
         */
        private fun isVersionInRange(actualVersion: Int, lessThanOrEqual: String?, greaterThan: String?): Boolean {
            val lessThanOrEqualNumeric = lessThanOrEqual.numericVersion()
            val greaterThanNumeric = greaterThan.numericVersion()
            // True when actual is at most the upper bound or there is no upper bound; for example,
            // 30 against "33" gives true.
            val biggerThan = if (lessThanOrEqualNumeric != null) actualVersion <= lessThanOrEqualNumeric else true
            val smallerThanOrEqualTo = if (greaterThanNumeric != null) actualVersion >= greaterThanNumeric else true
            return biggerThan && smallerThanOrEqualTo
        }
    }
}
