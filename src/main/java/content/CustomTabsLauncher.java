package content;

import androidx.core.content.ContextCompat;

/**
 * The served {@link ContextCompat}, whose {@code startActivity(Context, Intent, Bundle)} starts
 * an activity with start options.
 */
public class CustomTabsLauncher extends ContextCompat {

    protected CustomTabsLauncher() {
    }
}
