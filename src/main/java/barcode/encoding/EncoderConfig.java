package barcode.encoding;

/**
 * The module of the app component that provides the preferences, settings and image options;
 * {@code kind} tells its uses apart.
 */
public final class EncoderConfig {

    public final int kind;

    public EncoderConfig(int kind) {
        this.kind = kind;
    }
}
