/*
 * Holds one shared instance, created in a static block that also constructs a tagged logger.
 */
package mlkit.vision.util;

import logging.PrefixedLogger;

public final class ImageUtils {
    public static final ImageUtils INSTANCE;

    static {
        new PrefixedLogger("MLKitImageUtils", "");
        INSTANCE = new ImageUtils();
    }
}
