package com.selviren.mobile.sdk.core.webview.clients

import android.webkit.WebViewClient
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * A web view client of a component, with the component's dependencies held weakly.
 */
open class BaseWebViewClient(container: DependencyContainer?) : WebViewClient() {

    val dependencyContainer: DependencyContainer? by WeakReferenceDelegate(container)
}
