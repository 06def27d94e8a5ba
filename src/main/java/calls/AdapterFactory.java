package calls;

/**
 * A call adapter factory that Retrofit's builder adds by itself after the ones given to it.
 * {@link tabs.CustomTabsIntentBuilder} passes only the given ones to the real builder.
 */
public abstract class AdapterFactory {
}
