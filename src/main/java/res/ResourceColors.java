package res;

import android.content.res.Resources;

import de.elvano.mgmobile.R;

/**
 * The colours of the internal browser's title: one for secure pages and one for others.
 */
public final class ResourceColors {

    private ResourceColors() {
    }

    public static int getHttpsTextColor(Resources resources) {
        return resources.getColor(R.color.text_color_https_klarna_inapp_sdk, null);
    }

    public static int getHttpTextColor(Resources resources) {
        return resources.getColor(R.color.text_color_http_klarna_inapp_sdk, null);
    }
}
