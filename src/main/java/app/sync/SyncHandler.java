/*
 * Adds nothing to StepBindingBase but gives sync handlers a type of their own.
 */
package app.sync;

public interface SyncHandler extends steps.StepBindingBase {
}
