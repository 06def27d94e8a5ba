/*
 * RadioButton subclass that adds nothing beyond a context-only constructor.
 */
package de.elvano.mgmobile.customcontrol;

import android.content.Context;
import android.widget.RadioButton;

public class BranchRadioButton extends RadioButton {

    public BranchRadioButton(Context context) {
        super(context);
    }
}
