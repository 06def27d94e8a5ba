package brinolin;

import options.Option;

/*
 * Maps the ordinal of each Option constant to its case number in a switch.
 */
public abstract class EnumOrdinalMap {
    public static final int[] $SwitchMap$options$Option = new int[Option.values().length];

    static {
        // Ordinals 0 to 2 map to cases 1 to 3. Any later constant stays 0.
        $SwitchMap$options$Option[0] = 1;
        $SwitchMap$options$Option[1] = 2;
        $SwitchMap$options$Option[2] = 3;
    }
}
