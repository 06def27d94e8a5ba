/*
 * Pins getPriority to 9; being final, no subclass can change it.
 */
package app.base;

public abstract class PriorityBase
        extends FontThreadFactory {
    @Override
    public final int getPriority() {
        return 9;
    }
}
