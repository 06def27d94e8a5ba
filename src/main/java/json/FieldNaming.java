package json;

import com.google.gson.FieldNamingPolicy;

/**
 * Gson's FieldNamingPolicy values under the names the service builder uses.
 */
public final class FieldNaming {

    /**
     * The field name as it is.
     */
    public static final NamingStrategy IDENTITY = FieldNamingPolicy.IDENTITY::translateName;

    private FieldNaming() {
    }
}
