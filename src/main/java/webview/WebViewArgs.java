package webview;

import android.os.Bundle;

import java.util.HashMap;

/**
 * The arguments of the payment page screen: the link of the page.
 */
public final class WebViewArgs {

    public final HashMap values = new HashMap<>();

    /**
     * The link is required and must not be null.
     */
    public static WebViewArgs fromBundle(Bundle bundle) {
        WebViewArgs args = new WebViewArgs();
        bundle.setClassLoader(WebViewArgs.class.getClassLoader());
        if (!bundle.containsKey("link")) {
            throw new IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue");
        }
        String link = bundle.getString("link");
        if (link == null) {
            throw new IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.");
        }
        args.values.put("link", link);
        return args;
    }

    public String getLink() {
        return (String) values.get("link");
    }
}
