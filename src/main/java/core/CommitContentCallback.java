package core;

import android.os.Bundle;

import app.compat.TypefaceHolder;

/**
 * Gets the content an input method commits (images and other rich content), before the
 * wrapped input connection does.
 */
public interface CommitContentCallback {

    /**
     * @return true when the content was taken, so the wrapped connection does not see it
     */
    boolean onCommitContent(TypefaceHolder inputContentInfo, int flags, Bundle opts);
}
