/*
 * Caches the four views of one booking summary row, taken from its binding, so the adapter can
 * fill them without new lookups. The constructor leaves payment null, and the adapter sets it when
 * it binds a non-null item.
 */
package app.bookingsummary;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.elvano.mgmobile.db.tables.PaymentTable;

import app.recycler.RecyclerViewHolder;

import binding.BookingSummaryItemBinding;

public final class PaymentViewHolder extends RecyclerViewHolder {

  public final TextView dateView;
  public final TextView nameView;
  public final TextView priceView;
  public final ConstraintLayout root;
  public PaymentTable payment;

  /**
   * Konstruktor
   *
   * @param binding Das Bindungsobjekt für eine Zeile der Buchungsübersicht
   */
  public PaymentViewHolder(BookingSummaryItemBinding binding) {
    super((ConstraintLayout)binding.root);
    this.root=(ConstraintLayout)binding.root;
    this.priceView=(TextView)binding.priceView;
    this.nameView=(TextView)binding.nameView;
    this.dateView=(TextView)binding.dateView;
  }
}
