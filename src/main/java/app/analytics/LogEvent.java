/*
 * Catalogue of analytics events, each constant pairing the string name exposed as eventName with a
 * LogLevel severity. Callers pick a constant and read its two public final fields. The enum holds
 * no other state and does no lookup of its own, so adding an event only means adding a constant
 * with a name and a level. Routine lifecycle and success steps are Debug and notable outcomes are
 * Info. Error is used for four events: internal errors, debug use in production, and asset
 * validation failure or error.
 */
package app.analytics;

public enum LogEvent {
    INTERNAL_ERROR("internalError", LogLevel.Error),
    DEVICE_DATA_SENT("deviceDataSent", LogLevel.Debug),
    CONTROLLER_INITIALIZED("controllerInitialized", LogLevel.Info),
    NEW_PAGE_WILL_LOAD("newPageWillLoad", LogLevel.Info),
    ATTACH_WEB_VIEW("attachWebView", LogLevel.Info),
    LOADED_PERSISTED_CONFIG_SUCCESS("loadedPersistedConfigSuccess", LogLevel.Debug),
    LOADED_PERSISTED_CONFIG_PRECONDITION_SUCCESS(
            "loadedPersistedConfigPreconditionSuccess", LogLevel.Debug),
    FETCH_CONFIG_SUCCESS("fetchConfigSuccess", LogLevel.Debug),
    LOADED_PERSISTED_INIT_SCRIPT_SUCCESS(
            "loadedPersistedInitScriptSuccess", LogLevel.Debug),
    LOADED_PERSISTED_INIT_SCRIPT_PRECONDITION_SUCCESS(
            "loadedPersistedInitScriptPreconditionSuccess",
            LogLevel.Debug),
    FETCH_INIT_SCRIPT_SUCCESS("fetchInitScriptSuccess", LogLevel.Debug),
    UPDATE_CONFIG_SUCCESS("updateConfigSuccess", LogLevel.Debug),
    UPDATE_INIT_SCRIPT_SUCCESS("updateInitScriptSuccess", LogLevel.Debug),
    OPEN_EXTERNAL_APP("openExternalApp", LogLevel.Debug),
    OPEN_EXTERNAL_APP_MARKET_PAGE("openExternalAppMarketPage", LogLevel.Debug),
    OPEN_EXTERNAL_APP_FALLBACK_URL("openExternalAppFallbackUrl", LogLevel.Debug),
    OPEN_INTERNAL_BROWSER("openInternalBrowser", LogLevel.Debug),
    CLOSE_INTERNAL_BROWSER("closeInternalBrowser", LogLevel.Debug),
    MESSAGE_QUEUE_ADDED_RECEIVER("messageQueueAddedReceiver", LogLevel.Debug),
    /**
     * Adding a receiver that is already present is logged at Info, one step above a normal add at
     * Debug.
     */
    MESSAGE_QUEUE_ADDED_DUPLICATE_RECEIVER(
            "messageQueueAddedDuplicateReceiver", LogLevel.Info),
    MESSAGE_QUEUE_ENABLED_RECEIVER("messageQueueEnabledReceiver", LogLevel.Debug),
    MESSAGE_QUEUE_REMOVED_RECEIVER("messageQueueRemovedReceiver", LogLevel.Debug),
    MESSAGE_QUEUE_REMOVED_NO_RECEIVERS(
            "messageQueueRemovedNoReceivers", LogLevel.Info),
    MESSAGE_QUEUE_WIPED_ALL_RECEIVERS(
            "messageQueueWipedAllReceivers", LogLevel.Debug),
    MESSAGE_QUEUE_FORWARDED_WEB_VIEW_MESSAGE(
            "messageQueueForwardedWebViewMessage", LogLevel.Debug),
    MOVING_FULLSCREEN("movingFullscreen", LogLevel.Debug),
    MOVING_FULLSCREEN_DIALOG_SHOWN(
            "movingFullscreenDialogShown", LogLevel.Info),
    PAYMENT_VIEW_AVAILABILITY_CHANGED("paymentViewAvailabilityChanged",
            LogLevel.Info),
    /**
     * These strings say "payments" while the constants say PAYMENT, so it is the string in
     * eventName, not the constant name, that identifies the event.
     */
    PAYMENT_ACTION_REQUEST("paymentsActionRequest", LogLevel.Info),
    PAYMENT_ACTION_REQUEST_PENDING(
            "paymentsActionRequestPending", LogLevel.Info),
    PAYMENT_ACTION_RESPONSE("paymentsActionResponse", LogLevel.Info),
    PAYMENTS_CONTROLLER_INIT("paymentsControllerInit", LogLevel.Debug),
    RECEIVED_ADD_RECEIVER_MESSAGE(
            "receivedAddReceiverMessage", LogLevel.Debug),
    RECEIVED_REMOVE_RECEIVER_MESSAGE(
            "receivedRemoveReceiverMessage", LogLevel.Debug),
    WRAPPER_RAN_INIT_SCRIPT("wrapperRanInitScript", LogLevel.Debug),
    RECEIVED_BRIDGE_WILL_START_MESSAGE(
            "receivedBridgeWillStartMessage", LogLevel.Debug),
    RECEIVED_BRIDGE_ALREADY_STARTED_MESSAGE(
            "receivedBridgeAlreadyStartedMessage", LogLevel.Debug),
    WRAPPER_INIT("wrapperInit", LogLevel.Debug),
    WRAPPER_INJECTING_HOOK("wrapperInjectingHook", LogLevel.Debug),
    WRAPPER_INJECTED_HOOK("wrapperInjectedHook", LogLevel.Debug),
    WRAPPER_RUNNING_INIT_SCRIPT(
            "wrapperRunningInitScript", LogLevel.Debug),
    WRAPPER_PAGE_LOAD("wrapperPageLoad", LogLevel.Debug),
    ADDING_WEB_VIEW("addingWebView", LogLevel.Debug),
    NEW_PAGE_WILL_LOAD_REJECTED(
            "newPageWillLoadRejected", LogLevel.Debug),
    NEW_PAGE_WILL_LOAD_IN_WEB_VIEW(
            "newPageWillLoadInWebView", LogLevel.Debug),
    FETCH_KP_WRAPPER_SUCCESS("fetchKpWrapperSuccess", LogLevel.Debug),
    UPDATE_KP_WRAPPER_SUCCESS("updateKpWrapperSuccess", LogLevel.Debug),
    LOADED_PERSISTED_KP_WRAPPER_SUCCESS(
            "loadedPersistedKpWrapperSuccess", LogLevel.Debug),
    LOADED_PERSISTED_KP_WRAPPER_PRECONDITION_SUCCESS(
            "loadedPersistedKpWrapperPreconditionSuccess",
            LogLevel.Debug),
    RETURN_URL_SET("returnUrlSet", LogLevel.Debug),
    SET_EXPERIMENT("setExperiment", LogLevel.Debug),
    CARD_SCANNING_REQUESTED("cardScanningRequested", LogLevel.Debug),
    /**
     * The string adds "ByUser" beyond the constant name, and the string after this one adds
     * "Date", so match on eventName rather than on name().
     */
    CARD_SCANNING_PERMISSION_REJECTED(
            "cardScanningPermissionRejectedByUser", LogLevel.Debug),
    CARD_SCANNING_EXPIRATION_DETECTED(
            "cardScanningExpirationDateDetected", LogLevel.Debug),
    CARD_SCANNING_SUCCESS("cardScanningSuccess", LogLevel.Debug),
    CARD_SCANNING_CLOSED_BY_USER("cardScanningClosedByUser", LogLevel.Debug),
    /**
     * The same debug use by a merchant is Info in general but Error in production, and the string
     * shortens "Production" to "Prod".
     */
    MERCHANT_USED_DEBUG("merchantUsedDebug", LogLevel.Info),
    MERCHANT_USED_DEBUG_IN_PRODUCTION(
            "merchantUsedDebugInProd", LogLevel.Error),
    OSM_RENDER_DISABLED("osmRenderDisabled", LogLevel.Info),
    OSM_FETCH_PLACEMENT_SUCCESS(
            "osmFetchPlacementSuccess", LogLevel.Debug),
    OSM_ENDPOINT_OVERRIDE_SUCCESS(
            "osmEndpointOverrideSuccess", LogLevel.Debug),
    OSM_RENDER_SUCCESS("osmRenderSuccess", LogLevel.Info),
    OSM_OPEN_URL_SUCCESS("osmOpenUrlSuccess", LogLevel.Debug),
    /**
     * Asset validation outcomes are graded: success is Debug, uncertain is Info, and both failure
     * and error are Error.
     */
    ASSET_VALIDATION_SUCCESS(
            "assetValidationSuccess", LogLevel.Debug),
    ASSET_VALIDATION_UNCERTAIN(
            "assetValidationUncertain", LogLevel.Info),
    ASSET_VALIDATION_FAILURE(
            "assetValidationFailure", LogLevel.Error),
    ASSET_VALIDATION_ERROR(
            "assetValidationError", LogLevel.Error);

    /**
     * Name carried for the event and fixed per constant; for example, OPEN_INTERNAL_BROWSER gives
     * "openInternalBrowser".
     */
    public final String eventName;
    /**
     * Severity for the event, one of the three LogLevel values.
     */
    public final LogLevel level;

    /**
     * Stores both arguments unchanged. Enum constructors run once per constant when the class is
     * initialized, so these values never change afterwards.
     */
    private LogEvent(String eventName, LogLevel level) {
        this.eventName = eventName;
        this.level = level;
    }
}
