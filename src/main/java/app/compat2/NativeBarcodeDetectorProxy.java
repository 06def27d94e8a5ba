/*
 * Client-side binder proxy for creating a native barcode detector. createNativeDetector marshals a
 * wrapped object and options into a parcel, runs transaction 1 and turns the returned binder into
 * a RemoteModelClient.
 */
package app.compat2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import binder.BaseProxy;
import dynamic.ObjectWrapper;

public final class NativeBarcodeDetectorProxy extends BaseProxy implements NativeBarcodeDetector {
    public NativeBarcodeDetectorProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final RemoteModelClient createNativeDetector(ObjectWrapper wrapper, ParcelState options) throws RemoteException {

        Parcel data = obtainData();

        int val = Constants.DEFAULT_VALUE;

        data.writeStrongBinder(wrapper);

        int i = 0;

        // The 1 written ahead of options marks the parcelable as present, the usual AIDL layout
        // before writeToParcel.
        data.writeInt(true ? 1 : 0);

        options.writeToParcel(data, i);

        Parcel reply = transact(data, 1);

        IBinder readStrongBinder = reply.readStrongBinder();

        // A null binder gives null. When the binder's local interface is already a
        // RemoteModelClient it is used directly; otherwise a new proxy wraps the binder under the
        // detector interface descriptor.
        RemoteModelClient detector = readStrongBinder == null ? null :
                (readStrongBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector") instanceof RemoteModelClient
                        ? (RemoteModelClient) readStrongBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector")
                        : new RemoteModelClient(readStrongBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector", 3));

        reply.recycle();

        return detector;
    }
}
