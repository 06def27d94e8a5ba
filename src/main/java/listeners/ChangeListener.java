package listeners;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;

/**
 * Told when a Play services client connects or its connection is suspended.
 */
public interface ChangeListener extends ConnectionCallbacks {
}
