package common;

import com.google.android.datatransport.TransportFactory;

/**
 * The transport runtime's factory of senders to one destination.
 */
public final class SenderFactory {
    public final TransportFactory factory;

    public SenderFactory(TransportFactory factory) {
        this.factory = factory;
    }
}
