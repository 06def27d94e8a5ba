/*
 * Copies a WebViewMessage's action, id, receiver, sender and params into an ActionMessage whose
 * source holds the wrapper's web view, or null when there is no wrapper.
 */
package com.selviren.mobile.sdk.core.communication

import com.selviren.mobile.sdk.core.action.ActionMessage
import com.selviren.mobile.sdk.core.action.ActionMessageSource

internal fun WebViewMessage.toActionMessage() = ActionMessage(
    action,
    messageId,
    receiver,
    sender,
    params,
    ActionMessageSource(wrapper?.getWebView())
)
