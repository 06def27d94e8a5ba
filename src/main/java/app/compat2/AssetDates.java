package app.compat2;

import android.app.Application;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import app.ApplicationProvider;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

/**
 * Reads the SDK's files bundled in the app's assets.
 */
public final class AssetDates {

    private AssetDates() {
    }

    /**
     * The text of the asset at the path, or null while the SDK has no application.
     */
    public static String readAsset(String path) throws IOException {
        Application application = ApplicationProvider.getApplication();
        if (application == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(application.getAssets().open(path), Charsets.UTF_8)) {
            return TextStreamsKt.readText(reader);
        }
    }
}
