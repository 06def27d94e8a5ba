package com.google.android.material.datepicker;

/**
 * The mode of a date picker: 1 the calendar, 2 text input.
 */
public final class k_2 {

    public int O0 = 1;

    /**
     * Switches the picker to the mode.
     */
    public void j0(int mode) {
        O0 = mode;
    }
}
