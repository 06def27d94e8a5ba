package app.assets;

import android.content.Context;

import androidx.fragment.app.q0_2;

import app.asset.Precondition;
import app.compat.AssetEntry;
import app.compat2.AssetDates;
import app.compat2.ViewUtils;
import config.source.FileTextReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Date;

/**
 * Copies files from assets to the app's internal file storage if the asset is either unknown or
 * newer.
 */
public final class AssetCopier {
    /**
     * Shared instance; the class has no fields, so one instance can serve every caller.
     */
    public static final AssetCopier instance = new AssetCopier();

    /**
     * Tries to copy the given source asset to the given destination file, replacing any existing
     * file.
     *
     * @param context the current context
     * @param asset   the asset information
     */
    public void copyFromAssets(final Context context, final AssetEntry asset) {
        // A null asset is ignored without logging.
        if (asset == null)
            return;

        try (final InputStream inputStream = context.getAssets().open((String) asset.assetPath, Context.MODE_PRIVATE)) {
            // The old file is deleted only after the asset has been opened, so if opening the
            // asset fails, the old copy is kept.
            context.deleteFile((String) asset.fileName);
            try (final FileOutputStream outputStream = context.openFileOutput((String) asset.fileName, Context.MODE_PRIVATE)) {
                final byte[] buffer = new byte[1024 * 8];
                int bytesRead = inputStream.read(buffer);
                // The loop ends only when read returns -1 at end of stream.
                while (bytesRead >= 0) {
                    outputStream.write(buffer, 0, bytesRead);
                    bytesRead = inputStream.read(buffer);
                }

                inputStream.close();
                outputStream.close();
            }
        } catch (final Throwable e) {
            // Every Throwable is logged and swallowed, so the caller gets no signal that the copy
            // failed.
            ViewUtils.logError(this, "Failed to copy from assets, error: " + e.getMessage());
        }
    }

    /**
     * Checks if the given asset is newer than the matching file in the app's internal file
     * storage or if it doesn't exist.
     *
     * @param context the current context
     * @param asset   the asset information
     * @return true, if the asset is not contained in the app's internal storage or if it is newer
     * than the file in the app's internal storage; if the file exists and the asset does not or if
     * they are of equal age, false is returned.
     */
    public boolean isAssetNewer(final Context context, final AssetEntry asset) {
        if (asset == null)
            return false;

        try {
            // check if file exists
            final File file = new File(context.getFilesDir(), (String) asset.fileName);
            // A missing file counts as outdated, so the first run always copies.
            if (!file.exists())
                return true;

            // check if the asset is newer (if the file's timestamps can't be obtained, the file
            // should be updated)
            final q0_2 parser = new q0_2();
            final Precondition fileDates = parser.h(FileTextReader.INSTANCE.readFileText(file));
            // If the file's own dates cannot be parsed, the asset wins and the file gets replaced.
            if (fileDates == null)
                return true;

            final Precondition assetDates = parser.h(AssetDates.readAsset((String) asset.assetPath));
            // If the asset's dates cannot be parsed, the existing file is kept.
            if (assetDates == null)
                return false;

            final Date assetDate = assetDates.parseLastModified();
            final Date fileDate = fileDates.parseLastModified();

            // The asset must be strictly newer: equal dates, or a date that parses to null on
            // either side, give false.
            return assetDate != null && fileDate != null && assetDate.compareTo(fileDate) > 0;
        } catch (final Throwable e) {
            ViewUtils.logError(this, "Failed to compare asset (" + (String) asset.assetPath + ") with file (" +
                    (String) asset.fileName + "), error: " + e.getMessage());

            // On any error the existing file is kept.
            return false;
        }
    }
}
