package app.compat;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * The protobuf tag of one encoded field, as Firebase's AtProtobuf builds it: the encoders set the
 * number ({@code tag}, or {@code fieldNumber}) and hand the builder on with the field it belongs to.
 */
public final class AlertDialogBuilder {
    public final int kind;
    public int tag;
    public int fieldNumber;

    public AlertDialogBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * @return the protobuf annotation with the number set on this builder
     */
    public Protobuf build() {
        return new AtProtobuf().tag(tag != 0 ? tag : fieldNumber).build();
    }
}
