/*
 * Provides one shared Callable whose call reads the MobileVisionBase logger and returns null, so a
 * caller gets no data from its result.
 */
package mlkit.vision.util;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

import logging.PrefixedLogger;

public final class ModelPreloadTask implements Callable {
    public static final ModelPreloadTask INSTANCE = new ModelPreloadTask();

    @Override
    public final Object call() {
        // reading the logger makes sure MobileVisionBase is initialized
        PrefixedLogger logger = MobileVisionBase.e;
        return null;
    }
}
