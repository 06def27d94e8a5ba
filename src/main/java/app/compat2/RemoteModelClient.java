/*
 * Binder proxy whose single call writes an object wrapper as a strong binder plus detector
 * options, then returns the remote side's array of barcode results.
 */
package app.compat2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BinderProxy;
import app.wrapper.ObjectWrapper;

public final class RemoteModelClient extends BinderProxy {

    public final BarcodeResult[] requestModels(ObjectWrapper val, DetectorOptions request) throws RemoteException {
        Parcel data = this.obtainData();
        int state = ParcelHelper.state;
        data.writeStrongBinder(val);

        // marks the options as present
        data.writeInt(1);
        request.writeToParcel(data, 0);

        // Uses transaction code 1; the reply is recycled only after the typed array has been read
        // from it.
        Parcel reply = this.transact(data, 1);
        BarcodeResult[] results = reply.createTypedArray(BarcodeResult.CREATOR);
        reply.recycle();
        return results;
    }

    public RemoteModelClient(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
