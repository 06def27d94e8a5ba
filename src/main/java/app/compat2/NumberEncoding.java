/*
 * Lists three number encodings, with no fields or methods of their own.
 */
package app.compat2;

public enum NumberEncoding {
    DEFAULT,

    SIGNED,

    FIXED;
}
