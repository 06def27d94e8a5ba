package app.compat2;

/**
 * Base of the app's static helper classes that R8 merged into one chain.
 */
public abstract class z1_2 {
}
