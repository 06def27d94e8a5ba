package parser;

/**
 * Turns the text of one of the SDK's bundled files into what the SDK works with; a config source
 * keeps the parser of its file.
 */
public interface ConfigParser {
}
