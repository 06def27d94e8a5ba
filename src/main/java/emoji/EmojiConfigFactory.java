package emoji;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Creates the emoji configuration from the font provider installed on the device.
 */
public final class EmojiConfigFactory {

    private EmojiConfigFactory() {
    }

    /**
     * @return the configuration, or null when no font provider is installed
     */
    public static androidx.emoji2.text.h_2 create(Context context) {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            if (info.providerInfo != null && info.providerInfo.applicationInfo != null
                    && (info.providerInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new androidx.emoji2.text.h_2(new androidx.emoji2.text.r_2(info.providerInfo.authority));
            }
        }
        return null;
    }
}
