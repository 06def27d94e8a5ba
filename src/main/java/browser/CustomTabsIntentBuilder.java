package browser;

import android.content.Intent;

import androidx.browser.customtabs.CustomTabsIntent;

import tabs.IntentBundlePair;

/**
 * Builds a custom tab intent with the served {@link CustomTabsIntent.Builder}; the extras put
 * into {@link #intent} before {@link #build()} are added to the built intent.
 */
public final class CustomTabsIntentBuilder {

    public final Object intent = new Intent(Intent.ACTION_VIEW);

    /**
     * @param flags unused
     */
    public CustomTabsIntentBuilder(int flags) {
    }

    public IntentBundlePair build() {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.intent.putExtras((Intent) this.intent);
        return new IntentBundlePair(customTabsIntent.intent, customTabsIntent.startAnimationBundle);
    }
}
