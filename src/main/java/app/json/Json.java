/*
 * Serialises objects to JSON with one shared default Gson, which the lazy holder creates on the
 * first gson() call and reuses afterwards.
 */
package app.json;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.IOException;
import java.io.StringWriter;

public final class Json {
    public static final Json INSTANCE = new Json();
    public static final Lazy gson;

    static {
        GsonInitializer initializer = GsonInitializer.INSTANCE;
        gson = LazyKt.lazy(initializer);
    }

    public static Gson gson() {
        return (Gson) gson.getValue();
    }

    public static String toJson(Object src) {
        Gson gson = gson();
        String json;
        // A null source is written as the JSON null literal, since there is no runtime class to
        // hand to Gson.
        if (src == null) {
            StringWriter stringWriter = new StringWriter();
            try {
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(stringWriter));
                json = stringWriter.toString();
            } catch (IOException e) {
                // Write failures surface as an unchecked JsonIOException.
                throw new JsonIOException(e);
            }
        } else {
            // Serialising with the runtime class rather than a declared type means a subclass
            // instance is written with its own fields.
            Class<?> cls = src.getClass();
            StringWriter stringWriter = new StringWriter();
            try {
                gson.toJson(src, cls, gson.newJsonWriter(stringWriter));
                json = stringWriter.toString();
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        }
        s0_2.i(json, "gson.toJson(src)");
        return json;
    }
}
