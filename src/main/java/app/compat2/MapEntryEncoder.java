/*
 * Encodes a map entry by writing its key under ProtoEncoding.MAP_KEY and then its value under
 * ProtoEncoding.MAP_VALUE through the context's c method.
 */
package app.compat2;

import d6.d_2;
import d6.e_2;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements d_2 {

    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();
    @Override
    public final void a(Object obj, Object ctx) throws IOException {
        // Both casts throw ClassCastException unless the caller passes a Map.Entry and an e_2.
        Map.Entry entry = (Map.Entry) obj;
        e_2 objectEncoderContext = (e_2) ctx;
        Charset charset = ProtoEncoding.CHARSET;
        Object key = entry.getKey();
        objectEncoderContext.c(ProtoEncoding.MAP_KEY, key);
        objectEncoderContext.c(ProtoEncoding.MAP_VALUE, entry.getValue());
    }
}
