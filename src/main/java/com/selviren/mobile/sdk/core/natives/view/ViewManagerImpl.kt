package com.selviren.mobile.sdk.core.natives.view

import android.app.Activity
import android.content.Context
import android.view.View
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.findActivity

/**
 * The view a component shows in, held weakly, and the activity and context it lives in.
 */
class ViewManagerImpl(view: View?) {

    var view: View? by WeakReferenceDelegate(view)

    val context: Context?
        get() = view?.context

    val activity: Activity?
        get() = view?.findActivity()

    fun currentActivity(): Activity? = activity
}
