/*
 * Wraps an InputConnection so that content committed by a keyboard first goes to a
 * CommitContentCallback. It falls through to the wrapped connection only when the callback returns
 * false.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.compat.TypefaceHolder;
import core.CommitContentCallback;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final CommitContentCallback inputContentCallback;

    public ContentInputConnection(InputConnection target, CommitContentCallback callback) {
        // Passing false makes the wrapper non-mutable, so its target cannot be replaced later.
        super(target, false);
        inputContentCallback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo request, int flags, Bundle opts) {

        // Below API 25, or when the request is null, the callback receives null instead of a
        // wrapped content object.
        TypefaceHolder inputContentInfoCompat = (request == null || Build.VERSION.SDK_INT < 25) ? null
                                                      : new TypefaceHolder(new ContentInfoWrapper(request));

        // The || short-circuits: when the callback returns true, the target's commitContent is
        // never called.
        return inputContentCallback.onCommitContent(inputContentInfoCompat, flags, opts) ||
               super.commitContent(request, flags, opts);
    }
}
