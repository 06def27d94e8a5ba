package calls;

/**
 * Retrofit's built-in converters, which its builder puts before the given ones.
 */
public final class StandardConverters {

    public boolean enabled;
}
