package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import android.content.Context;
import android.content.Intent;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * The null and equality checks that the app's Kotlin-born code calls, and the helpers merged beside them.
 */
public final class s0_2 {

    private s0_2() {
    }

    /**
     * @return whether both are null or equal
     */
    public static boolean e(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Checks a parameter that must not be null.
     */
    public static void n(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * Checks a parameter that must not be null.
     */
    public static void m(Object value, String name) {
        n(value, name);
    }

    /**
     * Checks the value of an expression that must not be null.
     */
    public static void i(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Checks the value of an expression that must not be null.
     */
    public static void l(Object value, String expression) {
        i(value, expression);
    }

    /**
     * Checks a value that must not be null.
     */
    public static void j(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Throws for a value that was asserted not to be null but is.
     */
    public static void f0() {
        throw new NullPointerException();
    }

    /**
     * Closes the resource after a block; a failure while closing is added to the block's own failure.
     */
    public static void p(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            if (cause == null) {
                sneakyThrow(t);
            }
            cause.addSuppressed(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * @return the list as a read-only list: empty or single lists become the shared immutable forms
     */
    public static List X(List list) {
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }

    /**
     * @return a read-only list of the given values
     */
    public static List U(Object[] values) {
        return CollectionsKt.listOf(values);
    }

    /**
     * @return a new modifiable list holding the given values
     */
    public static ArrayList f(Object[] values) {
        return CollectionsKt.arrayListOf(values);
    }

    /**
     * Whether an app can take the intent; when {@code start} is true the app is also started.
     */
    public static boolean c(Context context, Intent intent, boolean start) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        if (start) {
            context.startActivity(intent);
        }
        return true;
    }

    /**
     * Checks that start to end is a range within a list of the given size.
     */
    public static void j0(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start < 0 || start > size ? k0(start, size, "start index")
                    : end < 0 || end > size ? k0(end, size, "end index")
                    : "end index (" + end + ") must not be less than start index (" + start + ")");
        }
    }

    /**
     * @return the message of a position index outside 0 to size
     */
    public static String k0(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
