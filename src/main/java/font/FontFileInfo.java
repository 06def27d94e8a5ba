package font;

import com.google.android.gms.common.internal.IAccountAccessor;

/**
 * The account accessor a Play services client connects with.
 */
public interface FontFileInfo extends IAccountAccessor {
}
