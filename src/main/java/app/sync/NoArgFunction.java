package app.sync;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's function of no arguments.
 */
public interface NoArgFunction extends Function0 {
}
