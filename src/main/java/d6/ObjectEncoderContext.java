package d6;

/**
 * Firebase's ObjectEncoderContext under the name the telemetry encoders cast to.
 */
public interface ObjectEncoderContext extends com.google.firebase.encoders.ObjectEncoderContext {
}
