package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The binder stub base of ML Kit's bundled barcode scanner: a local binder under the interface
 * name it is given.
 */
public class w_2 extends Binder implements IInterface {

    public w_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
