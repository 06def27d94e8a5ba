/*
 * View holder for one coupon row. The constructor does one-time setup: it attaches a new
 * specialties adapter to the coupon list and strikes through the coupon code text.
 */
package app.coupons2;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import app.binding.CouponItemBaseBinding;
import com.squareup.picasso.Picasso;
import app.coupon.CouponRecord;
import app.coupon.detail.CouponSpecialtiesAdapter;
import app.recycler.RecyclerViewHolder;
import app.settings.AppSettings;

public final class ItemViewHolder extends RecyclerViewHolder {

  public final CouponItemBaseBinding binding;
  public final boolean selected;
  public final CouponSpecialtiesAdapter adapter;
  public AppSettings overviewPresenter;
  public Picasso tipPresenter;
  public CouponRecord tipHandler;
  public final View view;

  public ItemViewHolder(CouponItemBaseBinding binding, boolean selected) {
    super(binding.e);
    this.binding = binding;
    this.selected = selected;

    adapter = new CouponSpecialtiesAdapter();
    binding.couponList.setAdapter(adapter);

    TextView codeView = binding.couponCode;
    // OR-ing in the strike-through flag keeps any paint flags already set on the view.
    codeView.setPaintFlags(codeView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    view = binding.e;
  }

  @Override
  public final String toString() {
    // Appending the coupon date text lets the holder's string tell which row it currently shows.
    return super.toString() + " '" + binding.couponDate.getText() + "'";
  }
}
