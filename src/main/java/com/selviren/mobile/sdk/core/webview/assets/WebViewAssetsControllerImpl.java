/*
 * Exposes the WebView init script and message bridge script as strings, read from the asset data
 * held by two managers, on top of the base asset controller that subclasses extend. The
 * constructor fills in any manager passed as null. clearAssets resets the data of both managers.
 */
package com.selviren.mobile.sdk.core.webview.assets;

import com.selviren.mobile.sdk.core.di.DependencyContainer;
import com.selviren.mobile.sdk.core.io.assets.base.AssetData;
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsControllerImpl;
import com.selviren.mobile.sdk.core.io.assets.manager.config.ConfigManager;
import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager;
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.KpMessageBridgeManager;

/**
 * an abstract class that will be the controller of the assets in a WebView.
 */

public abstract class WebViewAssetsControllerImpl extends CoreAssetsControllerImpl implements WebViewAssetsController {
    private final InitScriptManager initScriptManager;

    private final KpMessageBridgeManager kpMessageBridgeManager;

    /**
     * Creates the controller; managers that are not given are created or taken from their shared instances.
     */
    public WebViewAssetsControllerImpl(DependencyContainer dependencyContainer, ConfigManager configManager, InitScriptManager initScriptManager, KpMessageBridgeManager kpMessageBridgeManager) {
        super(dependencyContainer, configManager);
        // A null argument always yields a newly built manager, even when a shared instance already
        // exists; that instance is kept, not reused.
        if (initScriptManager == null) {
            // Locking on the companion makes the check and assignment of the shared instance
            // atomic, so concurrent constructors cannot both install one.
            synchronized (InitScriptManager.Companion) {
                initScriptManager = new InitScriptManager(dependencyContainer);
                // Only the first created manager becomes the shared instance.
                if (InitScriptManager.instance == null) {
                    InitScriptManager.instance = initScriptManager;
                }
            }
        }
        this.initScriptManager = initScriptManager;
        // Unlike the init script manager, the bridge manager comes from its shared accessor rather
        // than a fresh construction.
        if (kpMessageBridgeManager == null) {
            kpMessageBridgeManager = KpMessageBridgeManager.Companion.getInstance(dependencyContainer);
        }
        this.kpMessageBridgeManager = kpMessageBridgeManager;
    }

    @Override
    public String getInitScript(boolean fetch) {
        AssetData assetData = getInitScriptManager().getAssetData(fetch);
        // The cast requires the asset data to be a String; any other type throws
        // ClassCastException.
        return assetData != null ? (String) assetData.data : null;
    }

    @Override
    public String getKpMessageBridge(boolean fetch) {
        AssetData assetData = getKpMessageBridgeManager().getAssetData(fetch);
        return assetData != null ? (String) assetData.data : null;
    }

    public InitScriptManager getInitScriptManager() {
        return this.initScriptManager;
    }

    public KpMessageBridgeManager getKpMessageBridgeManager() {
        return this.kpMessageBridgeManager;
    }

    /**
     * Only the two managers' data is reset; the overridden base clearAssets is not called here.
     */
    @Override
    public void clearAssets() {
        InitScriptManager initScriptManager = getInitScriptManager();
        initScriptManager.setAssetData(null);
        KpMessageBridgeManager kpMessageBridgeManager = getKpMessageBridgeManager();
        kpMessageBridgeManager.setAssetData(null);
    }
}
