/*
 * Maps each PaymentDialogComponent.State ordinal to a fixed case number from 1 to 4, so a switch
 * can branch on those numbers whatever the enum's order.
 */
package app.dialog;

/**
 * The case number of each fullscreen state, by the state's ordinal.
 */
public final class WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Any state not set below keeps 0.
        int[] mapping = new int[PaymentDialogComponent.State.values().length];
        mapping[PaymentDialogComponent.State.Initial.ordinal()] = 1;
        mapping[PaymentDialogComponent.State.Moving.ordinal()] = 2;
        mapping[PaymentDialogComponent.State.Fullscreen.ordinal()] = 3;
        mapping[PaymentDialogComponent.State.Restoring.ordinal()] = 4;
        $EnumSwitchMapping$0 = mapping;
    }

    private WhenMappings() {
    }
}
