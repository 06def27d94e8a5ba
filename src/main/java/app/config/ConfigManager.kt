/*
 * Loads the SDK configuration JSON once and caches it as a ConfigFile behind a synchronized
 * getter. A copy saved under the app's files directory is preferred over the bundled asset of the
 * same name. The single instance lives in the companion's lazy property, and both accessors return
 * it. The parent component is kept through a delegate, and the analytics and options lookups are
 * handed to ViewUtils2.
 */
package app.config

import app.ApplicationProvider
import app.analytics.SdkComponentHolder
import app.compat2.ViewUtils2
import app.json.WeakRefDelegate
import app.messaging.ComponentGroup
import com.google.gson.Gson
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import com.selviren.mobile.sdk.core.log.logError
import java.io.File
import ui.component.AppComponent

/**
 * Holds the SDK's remote configuration, read from the app's files when one was saved there, or
 * else from the copy bundled in the app's assets. Without either it has none.
 */
internal class ConfigManager : AppComponent {

    private var parent: Any? by WeakRefDelegate()

    private var configFile: ConfigFile? = null

    /**
     * The configuration, read on first use.
     */
    @Synchronized
    fun configFile(): ConfigFile? {
        // Only a parsed result is cached; a missing application, unreadable text or a failed parse
        // leaves the field null, so the next call reads and parses again.
        configFile?.let { return it }
        val text = readText() ?: return null
        configFile = try {
            Gson().fromJson(text, ConfigFile::class.java)
        } catch (e: Throwable) {
            logError(this, "Failed to parse $FILE_NAME, exception: ${e.message}")
            null
        }
        return configFile
    }

    private fun readText(): String? {
        val application = ApplicationProvider.getApplication() ?: return null
        return try {
            val file = File(application.filesDir, FILE_NAME)
            if (file.exists()) {
                file.readText()
            } else {
                // Reached only when no saved file exists; any failure here, such as a missing
                // asset, becomes null.
                application.assets.open(FILE_NAME).bufferedReader().use { it.readText() }
            }
        } catch (e: Throwable) {
            null
        }
    }

    override fun getParentComponent(): AppComponent? = parent as AppComponent?

    override fun setParentComponent(parentComponent: AppComponent?) {
        parent = parentComponent
    }

    override fun getAnalyticsManager(): SdkComponentHolder? = ViewUtils2.findAnalyticsManager(this)

    override fun getOptionsController(): ComponentGroup? = ViewUtils2.findOptionsController(this)

    companion object {

        private const val FILE_NAME = "config.json"

        private val shared: ConfigManager by lazy { ConfigManager() }

        @JvmStatic
        fun instance(): ConfigManager = shared

        fun getInstance(): ConfigManager = shared
    }
}
