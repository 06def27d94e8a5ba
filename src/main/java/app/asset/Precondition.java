/*
 * Value holder for a Last-Modified header string, with equality and hashing on that string and a
 * lenient parse into a Date.
 */
package app.asset;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import strings.ObjectValidator;

public final class Precondition {
    public final String lastModified;

    public Precondition(String str) {
        this.lastModified = str;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Precondition)) {
                return false;
            }
            return s0_2.e(this.lastModified, ((Precondition) other).lastModified);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.lastModified;
        return str != null ? str.hashCode() : 0;
    }

    public final Date parseLastModified() {
        try {
            // Parses the HTTP-date layout with English day and month names whatever the device
            // locale. A fresh formatter per call means none is shared between threads, and a null
            // or malformed string returns null.
            Date parse = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH).parse(lastModified);
            return parse;
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public final String toString() {
        return ObjectValidator.appendAndToString(new StringBuilder("Precondition(lastModified="), this.lastModified, ")");
    }
}
