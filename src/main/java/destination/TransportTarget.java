/*
 * Wraps the transport's CCT destination as one shared EncodedDestination whose name, extras and
 * supported encodings all come from that destination. It also collects those encodings once, at
 * class load, as PayloadEncoding values made from their names.
 */
package destination;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.EncodedDestination;
import java.util.HashSet;
import java.util.Set;
import transport.PayloadEncoding;

/**
 * The telemetry destination (the transport's CCT backend) and the encodings it takes.
 */
public final class TransportTarget implements EncodedDestination {
    public static final TransportTarget INSTANCE = new TransportTarget(CCTDestination.INSTANCE);
    public static final Set<PayloadEncoding> ENCODINGS = new HashSet<>();

    static {
        // Static initializers run in textual order, so INSTANCE and the empty ENCODINGS set both
        // exist before this loop fills the set.
        for (Encoding encoding : INSTANCE.getSupportedEncodings()) {
            ENCODINGS.add(new PayloadEncoding(encoding.getName()));
        }
    }

    public final CCTDestination destination;

    private TransportTarget(CCTDestination destination) {
        this.destination = destination;
    }

    @Override
    public String getName() {
        return destination.getName();
    }

    @Override
    public byte[] getExtras() {
        return destination.getExtras();
    }

    @Override
    public Set<Encoding> getSupportedEncodings() {
        return destination.getSupportedEncodings();
    }
}
