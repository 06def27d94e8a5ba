package app.env

import androidx.preference.PreferenceManager
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import de.elvano.mgmobile.R

/**
 * Where the SDK sends its analytics. The app's "use development server" setting puts the SDK in
 * test mode as well: its events then go to the staging address, which lies on the development
 * server. Both addresses are string resources; without an application there is none.
 */
internal object SdkEnvironment {

    /**
     * Whether the app is set to its development server.
     */
    fun isTestMode(): Boolean {
        val context = KlarnaMobileSDKCommon.context() ?: return false
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(context.getString(R.string.preferences_main_use_dev_server_key), false)
    }

    /**
     * The analytics address of test mode: below the development server's address.
     */
    fun stagingAnalyticsUrl(): String {
        val context = KlarnaMobileSDKCommon.context() ?: return ""
        val server = context.getString(R.string.url_scheme_dev, context.getString(R.string.url_host_debug))
        return context.getString(R.string.sdk_analytics_url_staging, server)
    }

    fun productionAnalyticsUrl(): String =
        KlarnaMobileSDKCommon.context()?.getString(R.string.sdk_analytics_url) ?: ""

    /**
     * The time an event is sent, in milliseconds since the epoch.
     */
    fun currentTimestamp(): String = System.currentTimeMillis().toString()
}
