package calls;

/**
 * Retrofit's default adapter for CompletableFuture return types.
 */
public final class AsyncCallAdapterFactory extends AdapterFactory {

    public static final AsyncCallAdapterFactory INSTANCE = new AsyncCallAdapterFactory();

    private AsyncCallAdapterFactory() {
    }
}
