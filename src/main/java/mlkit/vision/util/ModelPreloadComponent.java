/*
 * Acts as both a component factory and a model-preload failure listener. create takes the set of
 * ResultCallback components from the container and wraps it in a MultiPurposeDelegate. onFailure
 * writes the exception to the Android log under the MobileVisionBase tag, but only when
 * error-level logging is enabled.
 */
package mlkit.vision.util;

import android.util.Log;

import components.ComponentContainer;
import components.FailureListener;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.Set;

import callbacks.ComponentFactory;
import logging.PrefixedLogger;

public final class ModelPreloadComponent implements ComponentFactory, FailureListener {
    public static final ModelPreloadComponent INSTANCE = new ModelPreloadComponent();
    public static final ModelPreloadComponent SECONDARY_INSTANCE = new ModelPreloadComponent();

    @Override
    public Object create(ComponentContainer container) {
        Set set = container.get(ResultCallback.class);
        return new MultiPurposeDelegate(set);
    }

    @Override
    public void onFailure(Exception exc) {
        PrefixedLogger logger = MobileVisionBase.e;
        if (logger.isLoggable(6)) {
            Log.e("MobileVisionBase", logger.format("Error preloading model resource"), exc);
        }
    }
}
