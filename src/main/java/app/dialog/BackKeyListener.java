package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.messaging.NativeMessageBridge;

import collections.EmptyMap;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.selviren.mobile.sdk.core.communication.WebViewMessage;

import java.util.UUID;

import kotlin.ranges.IntRange;
import text.StringExtensions;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final SlideDialogController this$0;

    public BackKeyListener(SlideDialogController slideDialogController) {
        this.this$0 = slideDialogController;
    }

    /**
     * Consumes only the back key, so the dialog does not handle it itself; all other keys keep
     * default handling.
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        NativeMessageBridge nativeFunctions;
        // 4 is the back key
        if (i == 4) {
            SlideDialogController controller = this.this$0;
            controller.getClass();
            String uuid = UUID.randomUUID().toString();
            s0_2.i(uuid, "UUID.randomUUID().toString()");
            // Short message id taken from the start of a random UUID with the dashes removed, so
            // it holds only hex characters.
            String messageId = StringExtensions.subSequence(StringExtensions.replace(uuid, "-", ""), new IntRange(0, 6, 1)).toString();
            nativeFunctions = controller.nativeFunctions;
            String sdkName = nativeFunctions.sdkName;
            EmptyMap emptyParams = EmptyMap.INSTANCE;
            // Sent to every target ("*") with empty params.
            nativeFunctions.sendMessage(new WebViewMessage("backButtonPressed", sdkName, "*", messageId, emptyParams, null, 32, null));
            return true;
        }
        return false;
    }
}
