package result;

import com.google.android.gms.common.api.Result;

/**
 * A result delivered to a Play services client, with its status.
 */
public interface ResultData extends Result {
}
