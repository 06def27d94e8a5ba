package layout;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The views of dialog_devaluate: the root, the pin field and the progress bar; {@code kind} tells
 * the layouts of this shape apart.
 */
public final class DialogBinding {

    public final FrameLayout root;
    public final TextInputEditText pinEdit;
    public final ProgressBar progressBar;
    public final int kind;

    public DialogBinding(FrameLayout root, TextInputEditText pinEdit, ProgressBar progressBar, int kind) {
        this.root = root;
        this.pinEdit = pinEdit;
        this.progressBar = progressBar;
        this.kind = kind;
    }
}
