/*
 * Formats each Date as a UTC timestamp with milliseconds and a literal Z, using one
 * SimpleDateFormat shared by every encode call.
 */
package json.encoding;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes a Date as an RFC 3339 string in UTC, for example "2024-05-01T12:00:00.000Z".
 */
public final class DateEncoder implements ValueEncoder {
    public static final DateFormat RFC_3339;

    static {
        RFC_3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Without UTC the format would use the device's time zone but still append Z.
        RFC_3339.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public final void encode(Object obj, ValueEncoderContext ctx) throws IOException {
        // The cast throws ClassCastException for any value that is not a Date.
        ctx.add(RFC_3339.format((Date) obj));
    }
}
