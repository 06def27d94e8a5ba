package com.selviren.mobile.sdk.core.webview.assets;

import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController;

/**
 * An interface for type of class that will be the controller of the assets in a WebView.
 */
public interface WebViewAssetsController extends CoreAssetsController {
    /**
     * A method to get the init script.
     *
     * @param fetch - flag passed on to the init script manager.
     * @return the init script, or null if none is available.
     */
    String getInitScript(boolean fetch);

    /**
     * A method to get the KP Message Bridge.
     *
     * @param fetch - flag passed on to the message bridge manager.
     * @return the message bridge script, or null if none is available.
     */
    String getKpMessageBridge(boolean fetch);
}
