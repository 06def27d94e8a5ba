/*
 * Three severities in declaration order Debug, Info, Error, used to tag each LogEvent.
 */
package app.analytics;

public enum LogLevel {
    Debug,
    Info,
    Error;
}
