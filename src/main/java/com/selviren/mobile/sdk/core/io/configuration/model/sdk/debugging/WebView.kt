package com.selviren.mobile.sdk.core.io.configuration.model.sdk.debugging

import com.google.gson.annotations.SerializedName as b_2

/**
 * A model object represents the fields of "webview" (object type) in the File Structure.
 */
internal data class WebView(
    /**
     * The value of the key ['webview']['onload-debug-script-url'].
     * This field is responsible for injecting onload debug script url.
     */
    @b_2("onload-debug-script-url") val onLoadDebugScriptUrl: String,
)
