package calls;

import java.util.concurrent.Executor;

/**
 * The platform Retrofit runs on: a Java 8 or later runtime with default methods.
 */
public final class RuntimePlatform {

    public static final RuntimePlatform CURRENT = new RuntimePlatform();

    public final boolean supportsDefaults = true;

    /**
     * @return null: callbacks run on the thread of the response unless an executor is set
     */
    public Executor defaultCallbackExecutor() {
        return null;
    }
}
