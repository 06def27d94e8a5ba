package y3;

import android.os.IInterface;

/**
 * Play services' certificate data interface (com.google.android.gms.common.internal.ICertData).
 */
public interface CertData extends IInterface {
}
