/*
 * Keeps the whole signature for equality checks. Only its first 25 bytes, zero-padded by
 * copyOfRange when the signature is shorter, set the hash.
 */
package app.google.verify;

import java.util.Arrays;

public final class SignatureCertificate extends GoogleCertificate {

    public final byte[] certBytes;

    public SignatureCertificate(byte[] bytes) {


        super(Arrays.copyOfRange(bytes, 0, 25));
        this.certBytes = bytes;

    }

    @Override
    public final byte[] getCertificateBytes() {

        return this.certBytes;

    }
}
