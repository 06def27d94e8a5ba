/*
 * Adapts Android's InputContentInfo to ContentInfoInterface, either by wrapping an existing
 * instance or by building one from a content URI, a description and a link URI. Every interface
 * method delegates directly to the wrapped object.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoWrapper implements ContentInfoInterface {
    public final InputContentInfo inputContentInfo;

    /**
     * Takes an Object so that callers need not name InputContentInfo; any other type fails here
     * with ClassCastException.
     */
    public ContentInfoWrapper(Object inputContentInfo) {
        this.inputContentInfo = (InputContentInfo) inputContentInfo;
    }

    /**
     * InputContentInfo exists only from API 25, so this constructor must run only on such devices.
     */
    public ContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Object getContentInfo() {
        return inputContentInfo;
    }

    @Override
    public final Uri getContentUri() {
        return inputContentInfo.getContentUri();
    }

    @Override
    public final void requestPermission() {
        inputContentInfo.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return inputContentInfo.getLinkUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return inputContentInfo.getDescription();
    }
}
