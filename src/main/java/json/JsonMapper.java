package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

import j6.b_2;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Gson under the name the service builder uses. A field annotated with {@link b_2} is read and
 * written under the annotation's key; any other field is named by the given strategy.
 */
public final class JsonMapper {

    public final Gson gson;

    /**
     * @param excluder        the field excluder (Gson's default one)
     * @param naming          the naming of fields without {@link b_2}
     * @param instanceCreators the instance creators by type
     * @param serializeNulls  whether null fields are written
     * @param htmlSafe        whether HTML characters are escaped
     * @param longPolicy      the long serialization policy; only Gson's default is used
     * @param factories       further type adapter factories
     */
    public JsonMapper(Excluder excluder, NamingStrategy naming, Map instanceCreators,
                      boolean serializeNulls, boolean htmlSafe, int longPolicy, List factories) {
        final GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(field -> {
            final b_2 key = field.getAnnotation(b_2.class);
            return key != null ? key.value() : naming.translateName(field);
        });
        for (Object entry : instanceCreators.entrySet()) {
            builder.registerTypeAdapter((Type) ((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
        }
        if (serializeNulls) builder.serializeNulls();
        if (!htmlSafe) builder.disableHtmlEscaping();
        for (Object factory : factories) builder.registerTypeAdapterFactory((TypeAdapterFactory) factory);
        gson = builder.create();
    }
}
