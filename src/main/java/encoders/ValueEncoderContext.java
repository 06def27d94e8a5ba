package encoders;

import java.io.IOException;

/**
 * Firebase's ValueEncoderContext with the members the app calls: one bare value.
 */
public interface ValueEncoderContext {

    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
