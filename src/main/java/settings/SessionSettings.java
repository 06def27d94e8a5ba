package settings;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;

/**
 * Maps a failed status to the exception a Play services call reports.
 */
public final class SessionSettings extends ApiExceptionMapper {

    public SessionSettings(int kind) {
    }
}
