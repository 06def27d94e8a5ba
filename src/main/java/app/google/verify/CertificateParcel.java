/*
 * Pairs a certificate's bytes with an integer type and resets the inherited value to
 * CertificateBase.INITIAL_VALUE.
 */
package app.google.verify;

public final class CertificateParcel extends CertificateBase {
    public final int certType;


    public CertificateParcel(int certType, byte[] bytes) {
        super(bytes);
        this.certType = certType;
        this.value = CertificateBase.INITIAL_VALUE;
    }
}
