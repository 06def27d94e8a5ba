package binding;

import android.view.View;

/**
 * The views of a layout whose root holds an image and its loading progress bar; the kind tells
 * which layout.
 */
public final class ForgotPasswordBinding {

    public final Object root;
    public final Object imageView;
    public final Object progressBar;
    public final int kind;

    public ForgotPasswordBinding(View root, View imageView, View progressBar, int kind) {
        this.root = root;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.kind = kind;
    }
}
