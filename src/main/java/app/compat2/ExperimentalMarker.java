/*
 * Annotation type with no members, so applying it carries only its presence; it declares no
 * retention or target.
 */
package app.compat2;

public @interface ExperimentalMarker {
}
