package encoding;

/**
 * Firebase's ValueEncoderContext under the name the telemetry encoders cast to.
 */
public interface EncodingContext extends com.google.firebase.encoders.ValueEncoderContext {
}
