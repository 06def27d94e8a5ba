package factory;

import com.google.android.datatransport.Encoding;
import com.google.firebase.inject.Provider;
import common.SenderFactory;
import runtime.EventSink;

/**
 * Builds a telemetry sink from the sender factory; {@code kind} picks the encoding: 2 JSON,
 * 3 protobuf.
 */
public final class FactorySupplier implements Provider<Object> {
    public final SenderFactory factory;
    public final int kind;

    public FactorySupplier(SenderFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public Object get() {
        String encoding = kind == 2 ? "json" : "proto";
        return new EventSink(factory.factory.getTransport("FIREBASE_ML_SDK", byte[].class,
                Encoding.of(encoding), bytes -> bytes));
    }
}
