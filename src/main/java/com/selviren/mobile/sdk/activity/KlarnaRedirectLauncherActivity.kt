package com.selviren.mobile.sdk.activity

import android.app.Activity
import android.os.Bundle
import com.selviren.mobile.sdk.core.natives.browser.SandboxBrowserControllerImpl

/**
 * Opened by the app's redirect address at the end of an authentication flow: hands the address to
 * the flow and closes.
 */
class KlarnaRedirectLauncherActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SandboxBrowserControllerImpl.onRedirect(intent)
        finish()
    }
}
