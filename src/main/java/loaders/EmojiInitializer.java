package loaders;

import android.content.Context;

/**
 * Loads the emoji font for the application context.
 */
public final class EmojiInitializer {

    public final Context context;

    public EmojiInitializer(Context context) {
        this.context = context.getApplicationContext();
    }
}
