/*
 * Handles a bitmap once it has loaded for one image view. It shows the bitmap, writes it as a JPEG
 * to a cache file when the settings enable local image storage, and then swaps the progress bar
 * for the image. The cache path comes from AppPreferencesProvider.getCacheFile, built from the
 * cache directory, the image id and the URL.
 */
package app.coupon2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import preferences.AppPreferencesProvider;
import app.settings.AppSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageLoadTask {
   public final AppSettings config;
   public final AppPreferencesProvider cache;
   public final ImageView imageView;
   public final ProgressBar progressBar;
   public final long imageId;
   public final String imageUrl;

   public ImageLoadTask(AppSettings config, AppPreferencesProvider cache, ImageView imageView, ProgressBar progressBar, long imageId, String imageUrl) {
      this.config = config;
      this.cache = cache;
      this.imageView = imageView;
      this.progressBar = progressBar;
      this.imageId = imageId;
      this.imageUrl = imageUrl;
   }

   public final void onBitmapLoaded(Bitmap bitmap) {
      ImageView imageView = this.imageView;
      imageView.setImageBitmap(bitmap);
      // With local storage off, the bitmap is only displayed.
      if (this.config.localImageStorage) {
         File file = AppPreferencesProvider.getCacheFile(this.cache.cacheDir, this.imageId, this.imageUrl);

         try {
            // Missing parent directories are created first, so createNewFile does not fail on
            // them.
            if (file.getParentFile() != null) {
               file.getParentFile().mkdirs();
            }

            // createNewFile returns false for an existing file; isFile then lets that file be
            // overwritten, while a directory at the same path is skipped.
            if (file.createNewFile() || file.isFile()) {
               FileOutputStream stream = new FileOutputStream(file);
               try {
                  bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                  stream.flush();
               } finally {
                  stream.close();
               }
            }
         } catch (IOException e) {
            // Write errors are printed and swallowed, so the image is still shown and the spinner
            // hidden.
            e.printStackTrace();
         }
      }

      // Drops any minimum width so that the view's width is no longer held to a floor.
      imageView.setMinimumWidth(0);
      // The image replaces the spinner.
      imageView.setVisibility(View.VISIBLE);
      this.progressBar.setVisibility(View.GONE);
   }
}
