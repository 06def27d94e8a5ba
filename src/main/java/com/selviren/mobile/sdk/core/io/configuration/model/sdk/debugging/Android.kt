package com.selviren.mobile.sdk.core.io.configuration.model.sdk.debugging

import com.google.gson.annotations.SerializedName as b_2

/**
 * A model object represents the fields of "android" (object type) in the File Structure.
 */
internal data class Android(
    /**
     * The value of the key ['android']['make-webviews-debuggable'].
     * This value of this field is responsible for enabling Web View debugging in the Merchant App.
     */
    @b_2("make-webviews-debuggable") val makeWebViewsDebuggable: Boolean,
)
