/*
 * Two visibility states, Private and Public; AppDefaults starts at Private.
 */
package app.settings2;

public enum Visibility {
    Private, Public
}
