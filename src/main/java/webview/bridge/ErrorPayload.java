/*
 * Carries an error's name and message as the "error" event. Each field maps to a key of the same
 * name, and either may be null.
 */
package webview.bridge;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import collections.MapFactory;
import strings.ObjectValidator;
import kotlin.Pair;

import java.util.LinkedHashMap;

public final class ErrorPayload implements BridgePayload {
    public static final int VERSION = 0;

    public final String name;

    public final String message;

    public ErrorPayload(String name, String message) {
        this.name = name;
        this.message = message;
    }

    @Override
    public final LinkedHashMap toMap() {
        // "name" is passed before "message". Null values are passed as null-valued pairs.
        return MapFactory.linkedMapOf(new Pair("name", this.name), new Pair("message", this.message));
    }

    @Override
    public final String getType() {
        return "error";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ErrorPayload) {
                ErrorPayload errorPayload = (ErrorPayload) obj;
                if (s0_2.e(this.name, errorPayload.name) && s0_2.e(this.message, errorPayload.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is h(name)*31 + h(message), with null counting as 0. Name "a" and message "b"
        // give 97*31 + 98 = 3105.
        String name = this.name;
        int result = (name != null ? name.hashCode() : 0) * 31;
        String message = this.message;
        return result + (message != null ? message.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ErrorPayload(name=");
        sb.append(this.name);
        sb.append(", message=");
        return ObjectValidator.appendAndToString(sb, this.message, ")");
    }

}
