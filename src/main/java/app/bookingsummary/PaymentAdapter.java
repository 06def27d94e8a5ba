/*
 * Binds payment rows into a RecyclerView list: k inflates the row layout, finds its four child
 * views and wraps them in a PaymentViewHolder, and j fills that holder from the item at a
 * position. Item comparisons come from the shared kind-0 PaymentDiffCallback passed to the
 * superclass constructor.
 */
package app.bookingsummary;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.PaymentTable;

import androidx.core.content.ContextCompat;

import i2.p_2;

import app.recycler.RecyclerViewHolder;

import app.snackbar.DispatchClickListener;

import androidx.viewbinding.ViewBindings;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

import binding.BookingSummaryItemBinding;

public final class PaymentAdapter extends p_2 {

  /**
   * Kind 0 compares rows as PaymentTable: equals decides identity and bsId decides content.
   */
  public static final PaymentDiffCallback DIFF_CALLBACK=new PaymentDiffCallback(0);

  public final PaymentClickListener clickListener;

  public PaymentAdapter(PaymentClickListener clickListener) {
    super(DIFF_CALLBACK);
    this.clickListener = clickListener;
  }

  @Override
  public void j(RecyclerViewHolder holder, int i) {
    PaymentViewHolder viewHolder=(PaymentViewHolder) holder;
    PaymentTable payment=(PaymentTable) getItem(i);

    final TextView dateView=viewHolder.dateView;
    final TextView nameView=viewHolder.nameView;
    final TextView priceView=viewHolder.priceView;
    final View root=viewHolder.root;

    // the item may be null; the row is then cleared
    if (payment!=null) {
      viewHolder.payment=payment;
      final String price = String.format(root.getContext().getResources().getString(R.string.booking_summary_item_price), viewHolder.payment.paymentValue);
      priceView.setText(price);

      // Only values above zero are green; zero and negative amounts keep the normal text colour.
      if (viewHolder.payment.paymentValue>0) {
        priceView.setTextColor(ContextCompat.getColor(root.getContext(),R.color.colorGreen));
      } else {
        priceView.setTextColor(ContextCompat.getColor(root.getContext(),R.color.colorText));
      }

      // Type 99 wraps the service name in its own string resource; every other type shows the bare
      // name.
      if (viewHolder.payment.paymentType==99) {
        nameView.setText(root.getContext().getResources().getString(R.string.booking_summary_item_name_type_99,viewHolder.payment.paymentService));
      } else {
        nameView.setText(payment.paymentService);
      }
      // paymentDate holds seconds, so it is scaled by 1000 to the milliseconds the formatter
      // expects; for example, 90 becomes 90000. A new formatter is built on each bind.
      Format formatter = new SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.GERMAN);
      dateView.setText(root.getContext().getResources().getString(R.string.booking_summary_item_date,formatter.format((long)(viewHolder.payment.paymentDate*1000L))));
    } else {
      // A null item clears all three texts so a reused row shows no stale values; the holder's
      // payment field is left unchanged.
      priceView.setText("");
      nameView.setText("");
      dateView.setText("");
    }

    // The listener is set on every bind, cleared rows included, and replaces the one from the
    // row's previous use.
    viewHolder.root.setOnClickListener(new DispatchClickListener(this,2,viewHolder));
  }

  @Override
  public RecyclerViewHolder k(RecyclerView recyclerView, int i) {
    LayoutInflater layoutInflater=LayoutInflater.from(recyclerView.getContext());
    View view = layoutInflater.inflate(R.layout.fragment_booking_summary_item, recyclerView, false);
    // id of the first child view that is missing
    int missingId = R.id.booking_summary_date;
    TextView dateView = (TextView) ViewBindings.findChildViewById(view, R.id.booking_summary_date);
    // Lookups run in a fixed order and missingId is moved forward just before each one. If date
    // and name exist but the value view does not, the exception names booking_summary_value.
    if (dateView != null) {
      missingId = R.id.booking_summary_entry_name;
      TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.booking_summary_entry_name);
      if (nameView != null) {
        missingId = R.id.booking_summary_value;
        TextView priceView = (TextView) ViewBindings.findChildViewById(view, R.id.booking_summary_value);
        if (priceView != null) {
          missingId = R.id.divider;
          View divider = ViewBindings.findChildViewById(view, R.id.divider);
          if (divider != null) {
            BookingSummaryItemBinding binding = new BookingSummaryItemBinding((ConstraintLayout) view, dateView, nameView, priceView, divider);
            return new PaymentViewHolder(binding);
          }
        }
      }
    }
    // Reached only when a lookup returned null; the message carries the resource name of the first
    // absent view.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
