package tabs;

/**
 * A custom tab's intent and the start options (animation bundle) it is started with.
 */
public final class IntentBundlePair {

    public final Object intent;
    public final Object bundle;

    public IntentBundlePair(Object intent, Object bundle) {
        this.intent = intent;
        this.bundle = bundle;
    }
}
