package j6;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gson's SerializedName under the name the JSON classes use: the key of the annotated field in
 * the JSON text. {@link json.JsonMapper} reads it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b_2 {

    /**
     * @return the JSON key
     */
    String value();
}
