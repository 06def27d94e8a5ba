package app.bookingsummary;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elvano.mgmobile.R;

import holder.ViewBag;

import androidx.navigation.Navigation;

/**
 * Observer für Ladezustände der Buchungsübersicht. Blendet nach dem Laden die Fortschrittsanzeigen
 * aus (kind 0) oder navigiert zur Gutscheinübersicht.
 */
public final class BookingSummaryLoadingObserver implements Observer<Object> {
  public final ViewBag binding;

  public final int kind;

  /**
   * Konstruktor
   *
   * @param binding Das View-Binding-Objekt für das Buchungsabrechnungsbildschirm
   * @param kind Die Art des Observers
   */
  public BookingSummaryLoadingObserver(final ViewBag binding, final int kind) {
    this.kind=kind;
    this.binding = binding;
  }

  /**
   * Reagiert, sobald der Ladezustand {@code false} ist.
   *
   * @param rawLoadingState Wahrheitswert des Ladezustands
   */
  @Override
  public void onChanged(final Object rawLoadingState) {

    switch (this.kind) {
      case 0: {
        // Unboxing a null value throws NullPointerException. True values are ignored.
        boolean loadingState= (Boolean)rawLoadingState;
        if (!loadingState) {
          ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
          // The spinner is only stopped while a pull-to-refresh is running. After any finished
          // load, both progress indicators end hidden.
          if (((SwipeRefreshLayout) binding.swipeRefresh).isRefreshing()) {
            ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
          }
        }
      } break;
      default: {
        boolean loadingState= (Boolean)rawLoadingState;
        if (!loadingState) {
          // This navigates again on every false value, not only the first one.
          Navigation.findNavController((ConstraintLayout) binding.root).navigate(R.id.nav_coupon_overview, null, null);
        }
      } break;
    }
  }
}
