/*
 * Picks the message key for a failed config update from variation. The values 1 to 5 each name a
 * specific step; any other value, including 0 or a negative one, falls back to
 * failedToUpdateConfig, which getErrorKey returns.
 */
package config.update;

import app.compat.AssetEntry;

import config.source.AbstractConfigSource;

import store.ConfigStore;

/**
 * Notifier object containing the data for a failed config update.
 */
public final class ConfigUpdateFailure extends AbstractConfigSource {

  public ConfigUpdateFailure(ConfigStore configDir, AssetEntry sourcePath, int variation) {
    // The third argument to the base class is 1 whatever the variation.
    super(configDir, sourcePath, 1);
      if (variation == 1) {
          errorKey = "failedToUpdateConfigPreconditions";
      } else if (variation == 2) {
          errorKey = "failedToUpdateKpWrapper";
      } else if (variation == 3) {
          errorKey = "failedToUpdateInitScript";
      } else if (variation == 4) {
          errorKey = "failedToUpdateInitScriptPreconditions";
      } else if (variation == 5) {
          errorKey = "failedToUpdateKpWrapperPreconditions";
      } else {
          errorKey = "failedToUpdateConfig";
      }
  }

    public final String errorKey;


    @Override
    public final String getErrorKey() {
        return errorKey;
    }
}
