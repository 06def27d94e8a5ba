package app.google.verify;

import java.lang.ref.WeakReference;

/**
 * A certificate's bytes with a weakly held decoded copy, empty (INITIAL_VALUE) until first read.
 */
public abstract class CertificateBase {
    public static final WeakReference<Object> INITIAL_VALUE = new WeakReference<>(null);
    public final byte[] bytes;
    public WeakReference<Object> value = INITIAL_VALUE;

    public CertificateBase(byte[] bytes) {
        this.bytes = bytes;
    }
}
