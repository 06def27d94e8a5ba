package encoders;

/**
 * Thrown when a value can't be encoded, as Firebase's EncodingException (which is final) is.
 */
public class EncoderException extends RuntimeException {

    public EncoderException(String message) {
        super(message);
    }

    public EncoderException(String message, Exception cause) {
        super(message, cause);
    }
}
