package di.modules;

import java.util.concurrent.ExecutorService;

/**
 * The module of the app component that provides the local databases and the coupon repository;
 * its executor runs the repository's database work.
 */
public final class NetworkModule {

    public final ExecutorService executor;

    public NetworkModule(ExecutorService executor) {
        this.executor = executor;
    }
}
