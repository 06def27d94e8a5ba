package holders;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's holder of a generated component under the name the app implements.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
