package logging;

import com.google.android.gms.common.internal.GmsLogger;

/**
 * Play services' logger with a tag and a message prefix, under the names the app calls.
 */
public final class PrefixedLogger {
    public final GmsLogger logger;
    public final String tag;
    public final String prefix;

    public PrefixedLogger(String tag, String prefix) {
        this.logger = new GmsLogger(tag, prefix);
        this.tag = tag;
        this.prefix = prefix;
    }

    public boolean isLoggable(int level) {
        return logger.canLog(level);
    }

    /**
     * @return the message with the prefix before it
     */
    public String format(String message) {
        return prefix == null ? message : prefix.concat(message);
    }
}
