/*
 * Holds an AppSettings and an AppPreferencesProvider together, the same pair that ImageLoadTask
 * takes as its first two arguments.
 */
package app.coupon2;

import preferences.AppPreferencesProvider;
import app.settings.AppSettings;

public final class ImageLoadConfig {
   public final AppSettings source;
   public final AppPreferencesProvider cache;

   public ImageLoadConfig(AppSettings source, AppPreferencesProvider cache) {
      this.source = source;
      this.cache = cache;
   }
}
