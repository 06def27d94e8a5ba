package encoders;

import java.io.IOException;

/**
 * Firebase's ObjectEncoderContext with the members the app calls: named fields of an object.
 */
public interface ObjectEncoderContext {

    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;
}
