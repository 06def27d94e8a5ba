/*
 * Loads a text resource described by an AssetEntry from one of two places: the app's internal
 * files directory, by the entry's fileName, or the packaged assets, by its assetPath. Each read
 * returns the text, or null when the source is absent or reading fails. On a logged failure it
 * passes the subclass's key from getFileErrorMessage or getAssetErrorMessage, together with the
 * log message, to v0_2. Callers choose which read to try and in what order, and the parser field
 * is only stored here.
 */
package config.source;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

import app.ApplicationProvider;
import app.Delegates;
import app.compat.AssetEntry;
import app.compat2.AssetDates;
import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import parser.ConfigParser;

import java.io.File;

public abstract class AbstractConfigSource {
    public final ConfigParser parser;
    public final AssetEntry assetName;

    public AbstractConfigSource(ConfigParser parser, AssetEntry assetName, int variant) {
        if (variant != 1) {
            s0_2.n(parser, "parser");
            s0_2.n(assetName, "assetName");
            this.parser = parser;
            this.assetName = assetName;
            return;
        }
        s0_2.n(parser, "parser");
        s0_2.n(assetName, "assetName");
        this.parser = parser;
        this.assetName = assetName;
    }

    /**
     * Returns null without logging when there is no application, no application context or no such
     * file, or when that lookup throws. Read errors also come back as null, because FileTextReader
     * catches them itself. Only an error outside the inner block, such as fileName not being a
     * String, reaches the logging catch.
     */
    public final String readFromFile() {
        AssetEntry assetEntry = this.assetName;
        try {
            String fileName = (String) assetEntry.fileName;
            s0_2.n(fileName, "fileName");
            File file = null;
            try {
                Delegates.applicationHolder.getClass();
                Context context = ApplicationProvider.getApplication();
                if (context != null) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        File filesDir = applicationContext.getFilesDir();
                        File file2 = new File(filesDir, fileName);
                        file = file2;
                        // A missing file becomes null so control falls through to the plain null
                        // return instead of trying to open it.
                        if (!file2.exists()) {
                            file = null;
                        }
                    }
                }
            } catch (Throwable th) {
                file = null;
            }
            if (file != null) {
                return FileTextReader.INSTANCE.readFileText(file);
            }
            return null;
        } catch (Throwable th2) {
            String message = th2.getMessage();
            String logMessage = "Failed to read " + assetEntry.fileName + " file from file system, error: " + message;
            LogExtensionsKt.logError(this, logMessage);
            v0_2.d(this, v0_2.b(getFileErrorMessage(), logMessage));
            return null;
        }
    }

    /**
     * Any throwable from readAsset, including a failed cast of assetPath to String, is logged with
     * the path and the asset error key and then turns into null.
     */
    public final String readFromAssets() {
        AssetEntry assetEntry = this.assetName;
        try {
            return AssetDates.readAsset((String) assetEntry.assetPath);
        } catch (Throwable th) {
            String message = th.getMessage();
            String logMessage = "Failed to read " + assetEntry.assetPath + " file from assets, error: " + message;
            LogExtensionsKt.logError(this, logMessage);
            v0_2.d(this, v0_2.b(getAssetErrorMessage(), logMessage));
            return null;
        }
    }

    public abstract String getAssetErrorMessage();

    public abstract String getFileErrorMessage();
}
