package com.selviren.mobile.sdk.core.natives.browser.customtabs

/**
 * Where a custom tab stands, from prepared to shown, hidden or disconnected.
 */
enum class CustomTabsState {
    PREPARED,
    WARMED_UP,
    LAUNCHED,
    SHOWN,
    HIDDEN,
    MINIMIZED,
    DISCONNECTED,
}

/**
 * How a custom tab is started: through a bound Custom Tabs service, or by a plain intent.
 */
enum class CustomTabsLaunchMode {
    SERVICE_CONNECTION,
    DIRECT_INTENT,
}
