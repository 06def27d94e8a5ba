package encoderconfig;

import encoders.ObjectEncoder;

/**
 * Firebase's EncoderConfig in the shape the app implements: takes an encoder for a type.
 */
public interface Configurator {

    Configurator registerEncoder(Class type, ObjectEncoder encoder);
}
