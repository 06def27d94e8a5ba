package app.compat;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * The buttons of a dialog with the message each one sends when clicked, and the handler that is
 * told (message 1) that the dialog is to close.
 */
public final class MessageHolder {

    public View positiveButton;
    public View negativeButton;
    public View neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    public final Handler handler;
    public final Object data;

    public MessageHolder(Handler handler, Object data) {
        this.handler = handler;
        this.data = data;
    }
}
