/*
 * Declares three log levels, in ordinal order: Off, Error, Verbose.
 */
package app;

@SuppressWarnings( "unused" )
public enum LogLevel
{
	Off,
	Error,
	Verbose
}
