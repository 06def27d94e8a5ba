/*
 * Picks a camera manager implementation by SDK level once, at creation. It then serves camera
 * characteristics per ID from a cache, so a successful lookup is stored and reused instead of
 * asking the implementation again.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;

import camera.e0_2;
import camera.f_2;
import camera.r_2;

import camera.a_2;

public final class CameraManagerCompat {
    /**
     * Maps each camera ID to its r_2. The map is also the lock that getCharacteristics holds.
     */
    public final ArrayMap cache;
    public final a_2 impl;

    public CameraManagerCompat(a_2 impl) {
        this.cache = new ArrayMap(4);
        this.impl = impl;
    }

    public static CameraManagerCompat create(Context context, Handler compatHandler) {
        CameraManagerApi28 impl;

        int sdk = Build.VERSION.SDK_INT;
        // Checked newest first: SDK 31 gets Api30, 29 gets Api29 and 28 gets Api28. Only below 28
        // is compatHandler used, wrapped in e0_2 for the base a_2.
        if (sdk >= 30) {
            impl = new CameraManagerApi30(context, (e0_2) null);
        } else if (sdk >= 29) {
            impl = new CameraManagerApi29(context, (e0_2) null);
        } else if (sdk >= 28) {
            return new CameraManagerCompat(new CameraManagerApi28(context, (e0_2) null));
        } else {
            return new CameraManagerCompat(new a_2(context, new e0_2(compatHandler)));
        }
        return new CameraManagerCompat(impl);
    }

    public r_2 getCharacteristics(String id) throws f_2 {
        r_2 chars;
        // The lookup and the insert happen under one lock, so two threads asking for the same ID
        // build one entry. A failed K caches nothing, so the next call tries again.
        synchronized (this.cache) {
            chars = (r_2) this.cache.get(id);
            if (chars == null) {
                try {
                    CameraCharacteristics raw = this.impl.K(id);
                    chars = new r_2(raw, id);
                    this.cache.put(id, chars);
                } catch (AssertionError err) {
                    throw new f_2(err.getMessage(), err);
                }
            }
            return chars;
        }
    }
}
