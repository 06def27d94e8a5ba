/*
 * BaseDialog subclass that only passes its context through and adds no behavior.
 */
package app.dialog;

import android.content.Context;

import base.BaseDialog;

public final class OverlayView extends BaseDialog {
    public OverlayView(Context context) {
        super(context);
    }
}
