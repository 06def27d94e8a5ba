/*
 * Wraps a stream configuration map and caches the output sizes for each format after they pass
 * through sizeFilter. The raw lookups go through g0_2 from API 23 and through n_2 below it.
 * Callers always get a copy rather than the cached array.
 */
package camera;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Size;

import camera.c_2;

import java.util.HashMap;

import app.compat2.j2_2;

import camera.g0_2;
import camera.n_2;

public final class StreamConfigurationMapCompat {
    public final n_2 compat;
    public final HashMap emptyCache = new HashMap();
    /**
     * Maps each format to its filtered sizes; a format whose raw list was null or empty is never
     * stored.
     */
    public final HashMap sizesByFormat = new HashMap();
    public final c_2 sizeFilter;

    public StreamConfigurationMapCompat(StreamConfigurationMap map, c_2 sizeFilter) {
        // Allocated and discarded
        new HashMap();
        if (Build.VERSION.SDK_INT >= 23) {
            this.compat = new g0_2(map);
        } else {
            this.compat = new n_2(map);
        }
        this.sizeFilter = sizeFilter;
    }

    public final Size[] getOutputSizes(int format) {
        if (this.sizesByFormat.containsKey(Integer.valueOf(format))) {
            // Returns a clone, so changes made by the caller never reach the cached array.
            return (Size[]) this.sizesByFormat.get(Integer.valueOf(format)) == null ? null : (Size[]) ((Size[]) this.sizesByFormat.get(Integer.valueOf(format))).clone();
        } else {
            Size[] result = this.compat.a(format);
            // A null or empty raw result is logged and returned as it is, without caching, so the
            // next call for that format queries the map again.
            if (result == null || result.length == 0) {
                j2_2.g("StreamConfigurationMapCompat", "Retrieved output sizes array is null or empty for format " + format);
                return result;
            }
            Size[] filtered = this.sizeFilter.h(result, format);
            this.sizesByFormat.put(Integer.valueOf(format), filtered);
            return (Size[]) filtered.clone();
        }
    }
}
