/*
 * Base for certificates compared by their bytes. A 25-byte key fixes the hash, and equals compares
 * hashes first, then the full bytes each subclass returns from getCertificateBytes.
 */
package app.google.verify;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import y3.CertData;
import y3.StubBinder;

public abstract class GoogleCertificate extends StubBinder {
    public final int hash;

    public GoogleCertificate(byte[] bytes) {
        super("com.google.android.gms.common.internal.ICertData", 1);
        // Any key that is not exactly 25 bytes long is rejected, so every hash comes from a
        // 25-byte array.
        if (bytes.length != 25) {
            throw new IllegalArgumentException();
        }
        this.hash = Arrays.hashCode(bytes);
    }

    /**
     * ISO-8859-1 maps each char from U+0000 to U+00FF to one byte. Every Java platform must
     * support it, so the catch only turns a checked exception into an AssertionError.
     */
    public static byte[] toLatin1Bytes(String str) {

        try {

            return str.getBytes("ISO-8859-1");

        } catch (UnsupportedEncodingException e) {

            throw new AssertionError(e);

        }

    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final boolean equals(Object o) {
        CertData other;
        if (o != null) {
            if (o instanceof CertData) {
                try {
                    // nothing below declares RemoteException; this keeps its handler valid
                    if (false) {
                        throw (RemoteException) null;
                    }
                    other = (CertData) o;
                    // Unequal hashes reject the other certificate cheaply. Equal hashes still need
                    // the full byte comparison, which keeps hashCode consistent with equals.
                    if (((GoogleCertificate) other).hash != this.hash) {
                        return false;
                    }
                    byte[] certificateBytes = ((GoogleCertificate) other).getCertificateBytes();
                    g4.Wrapper wrapper = new g4.Wrapper(certificateBytes);

                    return Arrays.equals(getCertificateBytes(), (byte[]) g4.Wrapper.unwrap(wrapper));
                } catch (RemoteException e) {
                    Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
