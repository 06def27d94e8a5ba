package a0;

import android.view.View;

import androidx.lifecycle.e0_2;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.SnackbarMessage;

/**
 * Static helpers the app calls under short names.
 */
public final class f_2 {

    private f_2() {
    }

    /**
     * @return a new live data for the result of a task of the repository
     */
    public static e0_2 j(Object repository) {
        repository.getClass();
        return new e0_2();
    }

    /**
     * Shows the message as the error of the input field.
     */
    public static void w(View view, SnackbarMessage message, TextInputLayout inputLayout) {
        inputLayout.setError(message.getMessage(view.getContext()));
    }
}
