/*
 * States stored per payment step in the controller's pending-results map.
 */
package app.payment2;

public enum ResultState {
    IDLE,
    PENDING,
    FINISHED;
}
