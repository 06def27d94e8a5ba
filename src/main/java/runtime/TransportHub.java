/*
 * Exposes the transport runtime: initialize is called once with a context, then getInstance wraps
 * the runtime, and newFactory wraps each destination's factory as a SenderFactory.
 */
package runtime;

import android.content.Context;
import com.google.android.datatransport.runtime.Destination;
import com.google.android.datatransport.runtime.TransportRuntime;
import common.SenderFactory;

/**
 * The transport runtime under the names the telemetry sender calls.
 */
public final class TransportHub {
    public final TransportRuntime runtime;

    private TransportHub(TransportRuntime runtime) {
        this.runtime = runtime;
    }

    public static void initialize(Context context) {
        TransportRuntime.initialize(context);
    }

    /**
     * Makes a new wrapper on each call; the runtime must have been initialized first, or
     * TransportRuntime.getInstance fails.
     */
    public static TransportHub getInstance() {
        return new TransportHub(TransportRuntime.getInstance());
    }

    public SenderFactory newFactory(Destination destination) {
        return new SenderFactory(runtime.newFactory(destination));
    }
}
