/*
 * An accessibility view command that moves its side sheet to a preset state.
 */
package sidesheet;

import accessibility.ViewCommand;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class HideRunnable implements ViewCommand {
    public final SideSheetBehavior behavior;
    public final int state;

    public HideRunnable(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        this.state = i;
    }

    @Override
    public final boolean perform(View view) {
        // Always reports success after passing the stored state to setState, whatever view is
        // given.
        this.behavior.setState(this.state);
        return true;
    }
}
