package app.speeddial;

import com.leinardi.android.speeddial.SpeedDialActionItem;

/**
 * This interface has a single method, so a lambda can implement it.
 */
public interface ActionFilter {

    /**
     * Checks whether the given action item should be accepted.
     *
     * @param actionItem the given action item
     * @return true if the action item is accepted
     */
    boolean accept(SpeedDialActionItem actionItem);
}
