package fields;

import app.compat.AlertDialogBuilder;
import com.google.firebase.encoders.FieldDescriptor;

/**
 * One named field of an encoded object while its protobuf tag is still to come.
 */
public interface EncodedField {

    String fieldName();

    /**
     * @return Firebase's descriptor of this field, with the tag the builder holds
     */
    default FieldDescriptor build(AlertDialogBuilder tag) {
        return FieldDescriptor.builder(fieldName()).withProperty(tag.build()).build();
    }
}
