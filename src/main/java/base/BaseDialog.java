package base;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * AppCompat's dialog, the base of the SDK's dialogs.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }
}
