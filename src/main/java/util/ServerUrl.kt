package util

import android.content.Context
import de.elvano.mgmobile.R
import preferences.AppPreferencesProvider

/**
 * The base URL of the app's server, chosen as AppSettings chooses it: the debug host while the
 * dev-server setting is on, the live host otherwise.
 */
object ServerUrl {
    fun of(context: Context): String {
        val preferences = AppPreferencesProvider(context).preferences
        val useDevServer = preferences.getBoolean(context.getString(R.string.preferences_main_use_dev_server_key), false)
        return if (useDevServer) {
            context.getString(R.string.url_scheme_dev, context.getString(R.string.url_host_debug))
        } else {
            context.getString(R.string.url_scheme, context.getString(R.string.url_host_live))
        }
    }
}
