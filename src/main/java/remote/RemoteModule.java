package remote;

/**
 * The module of the app component that provides the user's account data.
 */
public final class RemoteModule {
}
