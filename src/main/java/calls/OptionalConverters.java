package calls;

/**
 * Retrofit's converter for Optional types, which its builder puts after the given ones.
 */
public final class OptionalConverters {

    public static final OptionalConverters INSTANCE = new OptionalConverters();

    private OptionalConverters() {
    }
}
