package app.common;

import com.google.mlkit.common.sdkinternal.ExecutorSelector;

import service.ServiceDelegate;

/**
 * ML Kit's executor selector over the provider of its thread pool, served by
 * {@link ExecutorSelector}.
 */
public class Resource extends ExecutorSelector {

    public Resource(ServiceDelegate threadPoolProvider) {
        super(threadPoolProvider);
    }
}
