package app.common;

import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

/**
 * ML Kit's thread pool, served by {@link MlKitThreadPool}.
 */
public class ConfigStore extends MlKitThreadPool {
}
