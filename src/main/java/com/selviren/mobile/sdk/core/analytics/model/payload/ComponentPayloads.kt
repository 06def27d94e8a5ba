package com.selviren.mobile.sdk.core.analytics.model.payload

import android.webkit.WebView
import com.selviren.mobile.sdk.core.action.ActionMessage
import com.selviren.mobile.sdk.core.util.DataUri
import com.selviren.mobile.sdk.core.util.sanitize

/**
 * The key and value a web component stored or read.
 */
internal class KeyValueDataPayload(private val key: String, private val value: String?) : AnalyticsPayload {

    override fun getName() = "keyValueData"

    override fun toMap(): Map<String, Any?> = linkedMapOf("key" to key, "value" to sanitize(value))
}

/**
 * Whether an action worked.
 */
internal class ResultPayload(private val success: Boolean) : AnalyticsPayload {

    override fun getName() = "result"

    override fun toMap(): Map<String, Any?> = linkedMapOf("success" to success.toString())

    companion object {
        fun from(success: Boolean) = ResultPayload(success)
    }
}

/**
 * An action message a feature received or answered, without its parameters.
 */
internal class ActionMessagePayload(
    private val action: String,
    private val messageId: String,
    private val sender: String,
    private val receiver: String,
) : AnalyticsPayload {

    override fun getName() = "actionMessage"

    override fun toMap(): Map<String, Any?> =
        linkedMapOf("action" to action, "messageId" to messageId, "sender" to sender, "receiver" to receiver)

    companion object {
        fun fromMessage(message: ActionMessage) =
            ActionMessagePayload(message.action, message.messageId, message.sender, message.receiver)
    }
}

/**
 * A file a web component asked to share: its name and the kind of data, never the data itself.
 */
internal class ShareFilePayload(
    private val fileName: String?,
    private val dataUri: DataUri?,
    private val rawDataUri: String?,
) : AnalyticsPayload {

    override fun getName() = "shareFile"

    override fun toMap(): Map<String, Any?> = linkedMapOf(
        "fileName" to fileName,
        "mimeType" to dataUri?.mimeType,
        "isBase64" to dataUri?.isBase64?.toString(),
        "dataUriLength" to rawDataUri?.length?.toString(),
    )
}

/**
 * A web view's page and instance, and the role the SDK gave it.
 */
internal class WebViewPayload(
    private val url: String?,
    private val instanceId: String?,
    private val role: String?,
) : AnalyticsPayload {

    override fun getName() = "webView"

    override fun toMap(): Map<String, Any?> = linkedMapOf("webViewUrl" to url, "webViewInstanceId" to instanceId, "role" to role)

    companion object {
        fun create(view: WebView?, role: String?) =
            WebViewPayload(view?.url, view?.hashCode()?.toString(), role)
    }
}

/**
 * How a fetched asset compared with the one in use: the outcome, the last-modified dates of both
 * and whether their contents are the same.
 */
internal class AssetValidationPayload(
    private val result: Any?,
    private val metaData: Any?,
    private val currentMetaData: Any?,
    private val isSameAssetContent: Boolean,
) : AnalyticsPayload {

    override fun getName() = "assetValidation"

    override fun toMap(): Map<String, Any?> = linkedMapOf(
        "result" to result?.toString(),
        "metaData" to metaData?.toString(),
        "currentMetaData" to currentMetaData?.toString(),
        "isSameAssetContent" to isSameAssetContent.toString(),
    )
}
