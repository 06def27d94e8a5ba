package com.selviren.mobile.sdk.core.io.assets.base

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter
import com.selviren.mobile.sdk.core.io.assets.writer.FileWriter
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * Base abstract class for managing assets.
 * Provides basic functionalities of loading, saving and caching of assets.
 * Extending classes need to implement abstract parts that are related to a specific asset.
 *
 * @param dependencyContainer Instance of DependencyContainer, held through a weak reference and
 * used to reach the analytics logger.
 *
 * @param T Type of the loaded asset data.
 */
@Suppress("INACCESSIBLE_TYPE")
internal abstract class AssetManagerImpl<T>(
    dependencyContainer: DependencyContainer?
) : AssetManager<T>, CoroutineScope {

    /**
     * Weak reference to the [DependencyContainer]
     */
    private val dependencyContainer: DependencyContainer? by WeakReferenceDelegate(dependencyContainer)

    /**
     * The assetName is abstract and will be used for file operations.
     */
    abstract val assetName: KlarnaAssetName

    /**
     * The assetParser is abstract and will be used for parsing a JSON or other String.
     */
    abstract val assetParser: AssetParser

    /**
     * The assetReader is abstract and will be used for reading data from file or assets.
     */
    abstract val assetReader: AssetReader

    /**
     * The assetWriter is abstract and will be used for writing data to file or assets.
     */
    abstract val assetWriter: AssetWriter

    /**
     * The abstract class property of the analyticsKey. This is needed in some analytics events.
     */
    abstract val assetKey: String

    /**
     * The abstract class property of the analyticsEvent. This is needed in some analytics events.
     */
    abstract val analyticsEvent: Analytics.Event

    /**
     * The cached asset.
     */
    var cachedAsset: AssetData<T>? = null

    /**
     * Called when the cached asset is updated.
     */
    open fun onAssetUpdated(asset: AssetData<T>) {}

    /**
     * Caches the provided assetData and writes it to a permanent persistence.
     */
    fun saveAsset(asset: AssetData<T>?) {
        // A null asset leaves the cache and the file untouched.
        if (asset == null) return

        @Suppress("INACCESSIBLE_TYPE")
        try {
            // Uses the same lock as readAsset, so cachedAsset changes and onAssetUpdated calls
            // happen one at a time and in the same order.
            synchronized(this) {

                cachedAsset = asset

                onAssetUpdated(asset = asset)
            }

            // The write runs later on the IO dispatcher, so saveAsset returns before the file
            // exists. Errors thrown here never reach the outer catch.
            launch(context = Dispatchers.IO) {
                val writer = assetWriter
                val analyticsLogger = (dependencyContainer as DependencyContainerImpl?)?.analyticsLoggerDelegate
                val assetData = asset.json
                val writerAssetName = writer.assetName
                // An asset without JSON text is cached but never persisted.
                if (assetData != null) {
                    try {
                        val fileName = writerAssetName.fileName
                        // With no context available, the write is skipped without any log.
                        val file = KlarnaMobileSDKCommon.getContext()?.applicationContext?.let {
                            File(it.filesDir, fileName)
                        }
                        if (file != null) {
                            // File writes are serialized on the shared FileWriter.
                            synchronized(FileWriter) {
                                file.writeText(assetData, Charsets.UTF_8)
                            }
                        }
                    } catch (error: Throwable) {
                        // Write failures are only logged; the cached asset stays as set above.
                        writer.logError(message = "Failed to write ${writerAssetName.fileName} to file, error: ${error.message}")
                        analyticsLogger?.let {
                            val analyticsEvent = AnalyticsEvent.builder(
                                writer.assetKey,
                                "Failed to update ${writerAssetName.fileName} file, error: ${error.message}"
                            )
                            it.log(event = analyticsEvent)
                        }
                    }
                }
            }
        } catch (error: Throwable) {
            // Only covers the lock, the callback and launching the coroutine. The file write is
            // not covered.
            logError(message = "Failed to save asset $assetName: ${error.message}")
        }
    }

    /**
     * Logs an analytics event through the analytics logger of the dependency container.
     */
    private fun logAnalyticsEvent(builder: AnalyticsEvent.Builder) {
        val analyticsLogger = (dependencyContainer as DependencyContainerImpl?)?.analyticsLoggerDelegate
        analyticsLogger?.log(event = builder)
    }

    /**
     * Loads asset from the bundle or persistence.
     *
     * @param force Enables forced reload of asset.
     */
    @Suppress("INACCESSIBLE_TYPE")
    fun loadAsset(force: Boolean): AssetData<T>? {
        // Any failure becomes null, so callers cannot tell a load error from a missing asset.
        return try {
            readAsset(forceReload = force)
        } catch (error: Throwable) {
            val message = "Failed to load ${assetName}, error: ${error.message}"
            logError(message = message)

            val event = assetKey

            logAnalyticsEvent(builder =
            AnalyticsEvent.builder(
                event,
                "Failed to load ${assetName.fileName} from persistence, error: ${error.message}"
            )
            )
            null
        }
    }

    /**
     * Attempts to load asset data from cache, bundle or persistence.
     *
     * @param forceReload A boolean flag for overriding any cached data.
     */
    @Suppress("INACCESSIBLE_TYPE")
    fun readAsset(forceReload: Boolean): AssetData<T>? {
        // Without force, a cached asset is returned without reading the bundle or persistence.
        if (!forceReload) {
            cachedAsset?.let { return it }
        }

        val reader = assetReader
        val analyticsLogger = (dependencyContainer as DependencyContainerImpl?)?.analyticsLoggerDelegate

        val fileReader = assetReader
        val fileAnalyticsLogger = (dependencyContainer as DependencyContainerImpl?)?.analyticsLoggerDelegate

        // Persistence is tried first. A read error or a null parse result falls through to
        // the bundle.
        val assetFromFile = try {
            val json = fileReader.readFromPersistence(logger = fileAnalyticsLogger)
            val asset = fileReader.parser.parse<T>(json = json, logger = fileAnalyticsLogger)
            if (asset != null) AssetData(asset, json) else null
        } catch (t: Throwable) {
            null
        }

        val assetFromBundle = if (assetFromFile != null) null else try {
            val json = reader.readFromBundle(logger = analyticsLogger)
            val asset = reader.parser.parse<T>(json = json, logger = analyticsLogger)
            if (asset != null) AssetData(asset, json) else null
        } catch (t: Throwable) {
            null
        }

        // A bundle asset is cached but not written to file. Only this path logs analyticsEvent.
        if (assetFromBundle != null) {
            synchronized(this) {
                cachedAsset = assetFromBundle
                onAssetUpdated(assetFromBundle)
            }

            logAnalyticsEvent(builder = createAnalyticsEvent(analyticsEvent))
            return assetFromBundle
        }

        if (assetFromFile != null) {
            // A persisted asset goes through saveAsset, so it is cached and then rewritten to its
            // file asynchronously.
            saveAsset(assetFromFile)
        }
        // Null when both sources fail; the earlier cached value is kept.
        return assetFromFile
    }

    /**
     *   @property coroutineContext The coroutineContext of the [AssetManagerImpl] base class.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()
}
