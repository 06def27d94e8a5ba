/*
 * Reads a whole file as UTF-8 text through a shared singleton, returning null instead of throwing
 * on any failure.
 */
package config.source;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

public final class FileTextReader {
    public static final FileTextReader INSTANCE = new FileTextReader();

    /**
     * Synchronized on INSTANCE, so concurrent reads run one at a time. A missing file, a decoding
     * error or anything else thrown yields null. The reader is passed to s0_2.p on both the
     * success and the failure path, together with the failure's throwable on the failure path.
     */
    public final synchronized String readFileText(File file) {
        try {
            InputStreamReader reader = new InputStreamReader(new FileInputStream(file), Charsets.UTF_8);
            try {
                String bufferedReader = TextStreamsKt.readText(reader);
                s0_2.p(reader, null);
                return bufferedReader;
            } catch (Throwable th2) {
                try {
                    throw th2;
                } catch (Throwable th3) {
                    s0_2.p(reader, th2);
                    throw th3;
                }
            }
        } catch (Throwable th4) {
            return null;
        }
    }
}
