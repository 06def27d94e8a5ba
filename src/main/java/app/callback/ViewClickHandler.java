package app.callback;

import android.view.View;

/**
 * A binding whose layout hands its clicks back to it, each with the number of its click
 * expression.
 */
public interface ViewClickHandler {

    /**
     * Called when the view of the click expression with the number was clicked.
     */
    void onClick(View view, int callbackId);
}
