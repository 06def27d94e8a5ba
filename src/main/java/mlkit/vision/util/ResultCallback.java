/*
 * Declares the two outcomes a receiver handles: a failure, or success with an action holder.
 */
package mlkit.vision.util;

import processing.ActionHolder;

public abstract class ResultCallback {
    public abstract void onFailure(Throwable th);

    public abstract void onSuccess(ActionHolder actionHolder);
}
