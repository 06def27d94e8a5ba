/*
 * Message types a logMessage request can carry; LoggingDelegate writes out only error.
 */
package app.bridge;

public enum LogLevel {
    debug,
    error
}
