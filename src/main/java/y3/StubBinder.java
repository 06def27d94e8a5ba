package y3;

import android.os.Binder;
import android.os.IBinder;

/**
 * The binder stub of Play services' certificate data: a local binder under the interface name it
 * is given.
 */
public class StubBinder extends Binder implements CertData {
    public final int version;

    public StubBinder(String descriptor, int version) {
        this.version = version;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
