/*
 * Handles web view messages whose action is "shareFile". It parses the message's data URI, writes
 * the decoded bytes to a file in the app cache, exposes that file through a FileProvider URI and
 * opens the system chooser with an ACTION_SEND intent. shareFile parses the URI on the caller's
 * thread, then launches a coroutine that runs createShareFileIntent, getFileURI and
 * buildSharedFile on IO before switching to Main to start the chooser. Every outcome sends a
 * shareFileResponse to the original sender, and failures also go through reportShareError.
 * Creating an instance first empties the shared files directory under the cache.
 */
package com.selviren.mobile.sdk.core.natives.delegates

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.ShareFilePayload
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.io.assets.writer.FileWriter
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate
import com.selviren.mobile.sdk.core.util.DataUri
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.IntentUtils
import com.selviren.mobile.sdk.core.util.stripPrefix
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This is responsible for handling the share file requests
 */
internal class ShareDelegate(analyticsLoggerDelegate: AnalyticsLoggerDelegate) : NativeFunctionsDelegate,
    CoroutineScope {

    /**
     * This getter builds a new SupervisorJob on each read, so each launch from this scope gets its
     * own job on the IO dispatcher and a failure in one share doesn't cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    /**
     * The property is nullable because it is read through WeakReferenceDelegate, and every use
     * goes through a safe call, so analytics is skipped whenever it yields null.
     */
    private val analyticsLoggerDelegate: AnalyticsLoggerDelegate? by WeakReferenceDelegate(analyticsLoggerDelegate)

    init {
        // Clean all files under the shared files path to avoid pilling files unnecessarily after each usage.
        KlarnaMobileSDKCommon.context()?.let {
            // Without a context nothing is cleaned; buildSharedFile later creates the directory
            // with mkdirs if it is missing.
            File("${it.cacheDir}/$SHARED_FILES_PATH").apply {
                // walkTopDown visits a directory before its contents, so deleting the directory
                // fails while it still holds files, and then each file is removed. The directory
                // itself can remain, which is harmless because buildSharedFile reuses it. A file
                // that is already gone counts as deleted through the !exists() check.
                walkTopDown().fold(true) { deleted, fileWalk ->
                    (fileWalk.delete() || !fileWalk.exists()) && deleted
                }
            }
        }
    }

    override fun canHandle(message: WebViewMessage): Boolean {
        // Only the "shareFile" action is claimed, and handle checks the same action again.
        return message.action == "shareFile"
    }

    /**
     * A message with any other action is ignored here without sending a response.
     */
    override fun handle(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        if (message.action == "shareFile") {
            shareFile(message, nativeFunctionsController)
        }
    }

    /**
     * Returns null whenever getFileURI fails, and getFileURI has already reported the reason. The
     * ClipData carries the same URI as EXTRA_STREAM so that FLAG_GRANT_READ_URI_PERMISSION covers
     * it for the receiving app. The clip label is the raw fileName, which may be null.
     */
    internal suspend fun createShareFileIntent(fileName: String?, dataUri: DataUri, rawDataUri: String?): Intent? {
        val fileUri = getFileURI(fileName, dataUri, rawDataUri) ?: return null

        return Intent().apply {
            action = Intent.ACTION_SEND
            type = dataUri.mimeType
            putExtra(Intent.EXTRA_STREAM, fileUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            clipData = ClipData.newRawUri(fileName, fileUri)
        }
    }

    suspend fun getFileURI(fileName: String?, dataUri: DataUri, rawDataUri: String?): Uri? {
        // Empty data is rejected before any file is created or any thread switch happens.
        if (dataUri.data.isEmpty()) {
            reportShareError("Didn't create the file URI. The data content is empty.", fileName, dataUri, rawDataUri)
            return null
        }

        // Every failure inside this block is reported and turned into a null result, so the caller
        // only has to check for null.
        return withContext(Dispatchers.IO) {
            val context = KlarnaMobileSDKCommon.context()
            if (context != null) {
                try {
                    val sharedFile = buildSharedFile(context, fileName, dataUri)
                    // Base64 payloads are decoded with NO_WRAP. Malformed Base64 throws, and the
                    // catch below reports it. Plain payloads are written as the string's UTF-8
                    // bytes, with no percent-decoding.
                    val decodedData = if (dataUri.isBase64) {
                        Base64.decode(dataUri.data, Base64.NO_WRAP)
                    } else {
                        dataUri.data.toByteArray()
                    }
                    // The lock is held on the FileWriter object, so this write is serialized with
                    // any other code that locks the same object. A file with the same name is
                    // overwritten.
                    synchronized(FileWriter) {
                        FileOutputStream(sharedFile).use { output ->
                            output.write(decodedData)
                        }
                    }

                    if (sharedFile.exists()) {
                        if (sharedFile.canRead()) {
                            // The authority must match a FileProvider declared under this package
                            // name. getUriForFile throws if the file lies outside that provider's
                            // paths, and the catch turns that into a reported null.
                            val authority = "${context.applicationContext.packageName}.klarna.fileprovider.share"
                            FileProvider.getUriForFile(context, authority, sharedFile)
                        } else {
                            reportShareError(
                                "Failed to read the file URI. The file is not readable in the path.",
                                fileName,
                                dataUri,
                                rawDataUri
                            )
                            null
                        }
                    } else {
                        reportShareError(
                            "Failed to get the file URI. The file doesn't exist in the path.",
                            fileName,
                            dataUri,
                            rawDataUri
                        )
                        null
                    }
                } catch (t: Throwable) {
                    reportShareError(
                        "Failed to get the file URI. Error: ${t.message}",
                        fileName,
                        dataUri,
                        rawDataUri
                    )
                    null
                }
            } else {
                // No context means no cache directory, so no file can be written.
                reportShareError("Missing application to get the file URI to share.", fileName, dataUri, rawDataUri)
                null
            }
        }
    }

    /**
     * Example: "../docs/report.pdf" becomes "report.pdf", which keeps its own extension. A null
     * name with mime type image/jpeg becomes "file_<uuid>" plus the map's extension, such as
     * ".jpg". "report." has an empty extension, so the mime extension is appended, giving
     * "report..pdf" for application/pdf.
     */
    private fun buildSharedFile(context: Context, fileName: String?, dataUri: DataUri): File {
        val path = "${context.cacheDir}/$SHARED_FILES_PATH"
        // The result of mkdirs is ignored. If the directory can't be created, the later
        // FileOutputStream throws and getFileURI reports it.
        File(path).mkdirs()
        val processedName = fileName
            // Keep only the last path segment so the file stays inside the shared files path.
            ?.let { File(it).name }
            ?.takeUnless { it.isBlank() }
            // If the fileName is not specified or blank, we use "file_${UUID}" instead.
            ?: "$DEFAULT_FILENAME_PREFIX${UUID.randomUUID()}"

        // Extract the extension of the [processedName] if it exists
        val processedFileExtension = processedName
            // Extract the part after the last dot
            .takeIf { it.isNotBlank() }
            ?.lastIndexOf(".")
            ?.let { index ->
                if (index != -1) processedName.substring(index + 1) else ""
            }
            // Check that the extension part is not empty and differs from the whole name.
            ?.takeIf { it.isNotEmpty() && it != processedName }

        val extensionWithSeparator = if (processedFileExtension != null) "" else MimeTypeMap.getSingleton()
            // Using [dataUri]'s mime type also since even if the original file doesn't have an extension,
            // we still know the mimeType of that file.
            .getExtensionFromMimeType(dataUri.mimeType)
            ?.takeIf { it.isNotBlank() }
            ?.let { "$FILE_EXTENSION_SEPARATOR$it" }
            ?: ""

        val fileNameWithExtension = processedName + extensionWithSeparator
        return File(path, fileNameWithExtension)
    }

    /**
     * This runs on whichever thread calls it, which is IO from getFileURI and Main from the
     * chooser branch. It logs the message, then records a "shareFileError" event whose payload
     * holds both the raw and the parsed data URI.
     */
    fun reportShareError(message: String, fileName: String?, dataUri: DataUri?, rawDataUri: String?) {
        logError(message)

        analyticsLoggerDelegate?.log(
            AnalyticsEvent.create("shareFileError", message).setPayload(
                ShareFilePayload(
                    fileName = fileName,
                    dataUri = dataUri,
                    rawDataUri = rawDataUri
                )
            )
        )
    }

    fun sendShareResponse(
        message: WebViewMessage,
        nativeFunctionsController: NativeFunctionsController,
        fileName: String?,
        dataUri: DataUri?,
        rawDataUri: String?,
        success: Boolean
    ) {
        // The reply is addressed to the original sender and reuses its messageId so the web side
        // can match it to the request. success travels as the string "true" or "false".
        nativeFunctionsController.sendMessage(
            WebViewMessage(
                action = "shareFileResponse",
                sender = nativeFunctionsController.targetName,
                receiver = message.sender,
                messageId = message.messageId,
                params = mapOf("success" to success.toString())
            )
        )

        // Only successful shares record an analytics event here; failures are recorded by the
        // callers.
        if (success) {
            analyticsLoggerDelegate?.log(
                createAnalyticsEvent(Analytics.Event.SHARE_FILE_SUCCESS).setPayload(
                    ShareFilePayload(
                        fileName = fileName,
                        dataUri = dataUri,
                        rawDataUri = rawDataUri
                    )
                )
            )
        }
    }

    /**
     * Parse the data URI string and construct a [DataUri] object.
     *
     * Examples:
     * - data:image/jpeg;base64,[base64 data]
     * - data:text/plain;base64,[base64 data]
     * - data:,[plainData]
     */
    private fun parseDataUri(dataUriString: String?): DataUri? {
        // A missing "dataUri" param ends up here and becomes a parse failure in shareFile.
        if (dataUriString == null) {
            return null
        }

        // There always should be exactly two parts, a data URI header, and the file data:
        // - "data:<MIME-type>[;base64],"
        // - "[file data]"
        val parts = dataUriString.split(",")
        // split has no limit, so plain data that itself contains a comma yields three or more
        // parts and is rejected.
        if (parts.size != 2) {
            return null
        }

        // Handle the data header part in the Data URI
        if (!parts[0].startsWith("data:")) {
            return null
        }
        // Example: "data:image/png;base64,iVBO" gives mime "image/png;base64" here. The check
        // below then cuts it to "image/png" and sets isBase64 to true.
        var mime = parts[0].stripPrefix("data:")
        val base64Data = parts[1]

        // Determine if the data in the file should be decoded using Base64
        val isBase64 = if (mime.contains(";base64")) {
            // Everything after the first ";" is dropped, including parameters such as a charset. A
            // non-Base64 header such as "text/plain;charset=utf-8" keeps its parameters.
            mime = mime.split(";")[0]
            true
        } else {
            false
        }

        // Validate and compose metadata of the file
        if (mime.isBlank()) {
            // If the `mime` is blank, it defaults to `SHARE_DEFAULT_MIME_TYPE` instead.
            mime = SHARE_DEFAULT_MIME_TYPE
        }

        // The data stays undecoded here; getFileURI decodes it later using isBase64.
        return DataUri(mimeType = mime, data = base64Data, isBase64 = isBase64)
    }

    fun shareFile(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        // Both params are optional. A missing fileName leads to a generated name in
        // buildSharedFile.
        val fileName = message.params["fileName"]
        val rawDataUri = message.params["dataUri"]
        val dataUri = parseDataUri(rawDataUri)

        // The SHARE_FILE event is logged before validation, so it is recorded even for requests
        // that fail to parse.
        analyticsLoggerDelegate?.log(
            createAnalyticsEvent(Analytics.Event.SHARE_FILE).setPayload(
                ShareFilePayload(
                    fileName = fileName,
                    dataUri = dataUri,
                    rawDataUri = rawDataUri
                )
            )
        )

        // A parse failure is answered at once on the calling thread, without launching a
        // coroutine.
        if (dataUri == null) {
            reportShareError(
                message = "Failed to parse the Data URI.",
                fileName = fileName,
                dataUri = dataUri,
                rawDataUri = rawDataUri
            )
            sendShareResponse(
                message = message,
                nativeFunctionsController = nativeFunctionsController,
                fileName = fileName,
                dataUri = dataUri,
                rawDataUri = rawDataUri,
                success = false
            )
            return
        }

        // Runs on the scope's IO dispatcher, so the file write happens off the main thread.
        launch {
            val shareFileIntent = createShareFileIntent(fileName, dataUri, rawDataUri)
            if (shareFileIntent == null) {
                sendShareResponse(
                    message = message,
                    nativeFunctionsController = nativeFunctionsController,
                    fileName = fileName,
                    dataUri = dataUri,
                    rawDataUri = rawDataUri,
                    success = false
                )
                return@launch
            }
            // The context is read again here because the intent only needs it later, to resolve
            // and launch.
            val application = KlarnaMobileSDKCommon.context()
            if (application == null) {
                sendShareResponse(
                    message = message,
                    nativeFunctionsController = nativeFunctionsController,
                    fileName = fileName,
                    dataUri = dataUri,
                    rawDataUri = rawDataUri,
                    success = false
                )
                reportShareError(
                    message = "Missing application while trying to share a file.",
                    fileName = fileName,
                    dataUri = dataUri,
                    rawDataUri = rawDataUri
                )
                return@launch
            }
            // Resolving the intent and starting the chooser run on Main. Each branch below sends
            // exactly one response.
            withContext(Dispatchers.Main) {
                // The check runs on the ACTION_SEND intent rather than on the chooser, so it fails
                // when no installed app accepts this mime type.
                if (IntentUtils.canResolveIntent(application, shareFileIntent)) {
                    // Passing null gives the chooser no title.
                    val chooser = Intent.createChooser(shareFileIntent, null).apply {
                        // Using [FLAG_ACTIVITY_NEW_TASK] because here [application]'s are used instead of an activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // Neither catch calls reportShareError. Only ActivityNotFoundException also
                    // records an "externalActivityNotFound" event, and any other throwable is only
                    // logged.
                    val safelyLaunched = try {
                        application.startActivity(chooser)
                        true
                    } catch (exception: ActivityNotFoundException) {
                        val errorMessage =
                            "ActivityNotFoundException was thrown when trying to open external activity. error: " +
                                exception.message
                        IntentUtils.logError("$errorMessage\nintent: $chooser")
                        analyticsLoggerDelegate?.log(AnalyticsEvent.create("externalActivityNotFound", errorMessage))
                        false
                    } catch (throwable: Throwable) {
                        IntentUtils.logError(
                            "Failed to start an activity in safe mode. error: ${throwable.message}\nintent: $chooser"
                        )
                        false
                    }
                    sendShareResponse(
                        message = message,
                        nativeFunctionsController = nativeFunctionsController,
                        fileName = fileName,
                        dataUri = dataUri,
                        rawDataUri = rawDataUri,
                        success = safelyLaunched
                    )
                } else {
                    sendShareResponse(
                        message = message,
                        nativeFunctionsController = nativeFunctionsController,
                        fileName = fileName,
                        dataUri = dataUri,
                        rawDataUri = rawDataUri,
                        success = false
                    )
                    reportShareError(
                        message = "Couldn't find any activities on the device to handle the file we were trying to share.",
                        fileName = fileName,
                        dataUri = dataUri,
                        rawDataUri = rawDataUri
                    )
                }
            }
        }
    }

    companion object {
        /**
         * This folder name under cacheDir is shared by the cleanup in init and by buildSharedFile.
         */
        private const val SHARED_FILES_PATH = "klarna_mobile_sdk_shared_files"
        private const val DEFAULT_FILENAME_PREFIX = "file_"

        /**
         * File extension separator
         * ########.jpeg
         *         ^
         *     Separator
         */
        private const val FILE_EXTENSION_SEPARATOR = "."

        /**
         * The default mime type used in sharing.
         */
        private const val SHARE_DEFAULT_MIME_TYPE = "*/*"
    }
}
