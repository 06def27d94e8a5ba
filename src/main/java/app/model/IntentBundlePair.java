package app.model;

import app.common.SessionKey;

/**
 * The model file helper of an ML Kit context.
 */
public final class IntentBundlePair {

    public final SessionKey context;

    public IntentBundlePair(SessionKey context) {
        this.context = context;
    }
}
