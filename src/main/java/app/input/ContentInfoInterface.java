/*
 * Abstracts committed input content: the wrapped object, its content and link URIs, its clip
 * description and a permission request.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoInterface {
    Object getContentInfo();

    Uri getContentUri();

    void requestPermission();

    Uri getLinkUri();

    ClipDescription getDescription();
}
