/*
 * Holds static, non-final defaults: logging starts Off and visibility starts Private, and any code
 * can change either globally.
 */
package app.settings2;

import app.LogLevel;

public abstract class AppDefaults {
    public static LogLevel defaultLevel;
    public static Visibility defaultVisibility;

    static {
        defaultLevel = LogLevel.Off;
        defaultVisibility = Visibility.Private;
    }
}
