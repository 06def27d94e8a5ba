package d6;

import com.google.firebase.encoders.FieldDescriptor;
import java.io.IOException;

/**
 * Firebase's ObjectEncoderContext under the short names the telemetry encoders call.
 */
public interface e_2 extends com.google.firebase.encoders.ObjectEncoderContext {

    default e_2 c(FieldDescriptor field, Object value) throws IOException {
        add(field, value);
        return this;
    }
}
