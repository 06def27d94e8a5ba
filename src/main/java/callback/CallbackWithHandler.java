package callback;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * A font callback told of a retrieved typeface.
 */
public abstract class CallbackWithHandler extends ResourcesCompat.FontCallback {

    public final void onTypefaceRetrieved(Typeface typeface) {
        onFontRetrieved(typeface);
    }
}
