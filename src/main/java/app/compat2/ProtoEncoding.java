package app.compat2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.nio.charset.Charset;

/**
 * The constants of protobuf encoding the telemetry encoders use: the string charset and the
 * descriptors of a map entry's key (tag 1) and value (tag 2).
 */
public final class ProtoEncoding {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    public static final FieldDescriptor MAP_KEY =
            FieldDescriptor.builder("key").withProperty(new AtProtobuf().tag(1).build()).build();
    public static final FieldDescriptor MAP_VALUE =
            FieldDescriptor.builder("value").withProperty(new AtProtobuf().tag(2).build()).build();

    private ProtoEncoding() {
    }
}
