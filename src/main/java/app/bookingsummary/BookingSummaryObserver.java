package app.bookingsummary;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.bookingSummary.BookingSummaryFragment;

import holder.ViewBag;

import app.ui.SnackbarMessage;

import cache.OfflineListResponse;

/**
 * Observer der Buchungsübersicht. Zeigt eine Meldung an (kind 0) oder setzt den Text des
 * Kontobudgets.
 */
public final class BookingSummaryObserver  implements Observer<Object> {

  public final BookingSummaryFragment fragment;
  public final ViewBag binding;

  public final int kind;

  /**
   * Konstruktor
   *
   * @param fragment     Das Buchungsübersichtsfragment
   * @param binding      Das Buchungsübersichtsfragmentbindung
   * @param kind         Die Art des Observers
   */
  public BookingSummaryObserver(final BookingSummaryFragment fragment, final ViewBag binding, int kind) {
    this.kind=kind;
    this.fragment = fragment;
    this.binding = binding;
  }

  /**
   * Zeigt die Meldung an oder aktualisiert den Budget-Text.
   *
   * @param snackbarMessage Die Meldung bzw. die Kontodaten
   */
  @Override
  public void onChanged(final Object snackbarMessage) {

    // kind 0 expects a SnackbarMessage and any other kind an OfflineListResponse. A value of the
    // wrong type throws ClassCastException.
    switch (this.kind) {
      case 0: {
        SnackbarMessage message=(SnackbarMessage)snackbarMessage;
        // binding.root must be a ConstraintLayout, and the message is shown on it for this
        // fragment.
        message.showSnackbar((ConstraintLayout) binding.root, fragment);
      } break;
      default: {
        OfflineListResponse message = (OfflineListResponse) snackbarMessage;
        // Flat-rate accounts format the account name together with the budget. All others format
        // only the budget.
        if (message.hasFlat) {
          ((TextView) binding.budgetText).setText(fragment.getString(R.string.booking_summary_account_budget_flatrate, message.firstName + " " + message.lastName, String.format(java.util.Locale.GERMANY, "%.2f", message.accountBudget)));
        } else {
          ((TextView) binding.budgetText).setText(fragment.getString(R.string.booking_summary_account_budget, String.format(java.util.Locale.GERMANY, "%.2f", message.accountBudget)));
        }
      } break;
    }
  }
}
