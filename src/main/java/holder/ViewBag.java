package holder;

import android.view.View;

/**
 * The views of the booking summary (fragment_booking_summary): the budget, the text shown while
 * there are no bookings, the list with its progress and pull-to-refresh, and the divider.
 */
public final class ViewBag {

    public View root;
    public View budgetText;
    public View backgroundText;
    public View list;
    public View progressBar;
    public View swipeRefresh;
    public View divider;
}
