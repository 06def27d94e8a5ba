/*
 * Dialog key listener that turns a back press into a backButtonPressed WebViewMessage sent through
 * the controller's NativeMessageBridge, instead of letting the dialog close.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.messaging.NativeMessageBridge;


import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.selviren.mobile.sdk.core.communication.WebViewMessage;

import java.util.UUID;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final SlideDialogController this$0;

    public BackKeyListener(SlideDialogController slideDialogController) {
        this.this$0 = slideDialogController;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        NativeMessageBridge nativeFunctions;
        // 4 is the back key
        if (i == 4) {
            // Every back event is consumed, but only ACTION_UP sends a message, so one press sends
            // exactly one.
            if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            SlideDialogController controller = this.this$0;
            controller.getClass();
            String uuid = UUID.randomUUID().toString();
            s0_2.i(uuid, "UUID.randomUUID().toString()");
            // The message id is the first 7 hex characters of a random UUID with its dashes
            // removed.
            String messageId = uuid.replace("-", "").subSequence(0, 7).toString();
            nativeFunctions = controller.nativeFunctions;
            String sdkName = nativeFunctions.sdkName;
            Map emptyParams = MapsKt.emptyMap();
            nativeFunctions.sendMessage(new WebViewMessage("backButtonPressed", sdkName, "*", messageId, emptyParams));
            return true;
        }
        // Other keys return false, so the dialog's default handling still applies to them.
        return false;
    }
}
