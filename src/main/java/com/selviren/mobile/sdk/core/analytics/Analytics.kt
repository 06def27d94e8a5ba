/*
 * Lists the events that SDK components report, pairing each event's sent name with its log level.
 * The extension functions turn an entry into an AnalyticsEvent.Builder that carries both values
 * and no error message.
 */
package com.selviren.mobile.sdk.core.analytics

import app.analytics.LogLevel

/**
 * The events the SDK's components report, each with its name and level.
 */
object Analytics {

    /**
     * eventName is the string an event goes out under, and level is its LogLevel; adding an entry
     * here is enough for it to be usable through createEventBuilder.
     */
    enum class Event(val eventName: String, val level: LogLevel) {
        ACTION_MESSAGE_RECEIVED("actionMessageReceived", LogLevel.Debug),
        ACTION_MESSAGE_RESPONDED("actionMessageResponded", LogLevel.Debug),
        ASSET_VALIDATION_SUCCESS("assetValidationSuccess", LogLevel.Debug),
        ASSET_VALIDATION_UNCERTAIN("assetValidationUncertain", LogLevel.Info),
        /**
         * Of the asset validation outcomes, only failure and error are at Error level; an
         * uncertain result is Info and a success is Debug.
         */
        ASSET_VALIDATION_FAILURE("assetValidationFailure", LogLevel.Error),
        ASSET_VALIDATION_ERROR("assetValidationError", LogLevel.Error),
        AUTHENTICATION_BROWSER_START("authenticationBrowserStart", LogLevel.Info),
        AUTHENTICATION_BROWSER_ALREADY_IN_PROGRESS("authenticationBrowserAlreadyInProgress", LogLevel.Info),
        AUTHENTICATION_BROWSER_REDIRECTED("authenticationBrowserRedirected", LogLevel.Info),
        AUTHENTICATION_BROWSER_USER_CANCELLED("authenticationBrowserUserCancelled", LogLevel.Info),
        DATA_STORAGE_GET_DATA_CALLED("dataStorageGetDataCalled", LogLevel.Debug),
        DATA_STORAGE_GET_DATA_RESULT("dataStorageGetDataResult", LogLevel.Debug),
        DATA_STORAGE_PUT_DATA_CALLED("dataStoragePutDataCalled", LogLevel.Debug),
        DATA_STORAGE_PUT_DATA_RESULT("dataStoragePutDataResult", LogLevel.Debug),
        MERCHANT_CALLBACK_CALLED("merchantCallbackCalled", LogLevel.Debug),
        PERMISSIONS_REQUEST("permissionsRequest", LogLevel.Debug),
        PERMISSIONS_ALREADY_GRANTED("permissionsAlreadyGranted", LogLevel.Debug),
        PERMISSIONS_GRANTED("permissionsGranted", LogLevel.Debug),
        PERMISSIONS_DENIED("permissionsDenied", LogLevel.Info),
        /**
         * Permission outcomes that the user decides are Debug or Info; a permission that is not
         * declared, or a request without an activity, is logged at Error.
         */
        PERMISSIONS_NOT_DECLARED("permissionsNotDeclared", LogLevel.Error),
        PERMISSIONS_MISSING_ACTIVITY("permissionsMissingActivity", LogLevel.Error),
        SHARE_FILE("shareFile", LogLevel.Debug),
        SHARE_FILE_SUCCESS("shareFileSuccess", LogLevel.Debug),
    }
}
