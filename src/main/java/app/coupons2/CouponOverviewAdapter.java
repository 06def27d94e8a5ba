/*
 * Binds coupon rows for a RecyclerView. k inflates fragment_coupon_overview_item into an
 * ItemViewHolder and gives it the AppSettings and Picasso instances from the application's
 * AppComponent. j then fills that holder's binding from the CouponRecord that r yields for the
 * position. A loaded record drives the id subtitle, the distance text, a background chosen by
 * applicability and buyability, the logo image and the nested specialties adapter, while a null
 * record gets a blank placeholder. The listener and compact flag are fixed at construction, and
 * every bind installs a new DispatchClickListener on the row.
 */
package app.coupons2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CouponItemBaseBinding;
import app.bookingsummary.PaymentDiffCallback;
import androidx.core.content.ContextCompat;
import app.compat2.ViewUtils;
import com.squareup.picasso.Picasso;
import app.coupon.CouponRecord;
import app.settings.AppSettings;
import app.recycler.RecyclerViewHolder;
import app.snackbar.DispatchClickListener;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponTable;

import di.modules.AppComponent;

import i2.p_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CouponOverviewAdapter extends p_2
{

    /**
     * One PaymentDiffCallback, built with argument 1, is shared by every adapter instance and
     * handed to the superclass constructor.
     */
    public static final PaymentDiffCallback diffCallback = new PaymentDiffCallback(1);
    /**
     * Passed unchanged to every ItemViewHolder that k creates.
     */
    public final boolean compact;
    public final CouponClickHandler listener;

    public CouponOverviewAdapter(CouponClickHandler couponclickhandler, boolean flag)
    {
        super(diffCallback);
        listener = couponclickhandler;
        compact = flag;
    }

    @Override
    public final void j(RecyclerViewHolder recyclerviewholder, int i)
    {
        // The cast relies on every holder here coming from k, which only builds ItemViewHolder
        // instances.
        ItemViewHolder holder = (ItemViewHolder)recyclerviewholder;
        CouponRecord couponrecord = (CouponRecord)r(i);
        CouponItemBaseBinding viewdatabinding = holder.binding;
        if (couponrecord != null)
        {
            // The record is stored on the holder first, and the rest of this bind reads the coupon
            // through holder.tipHandler.
            holder.tipHandler = couponrecord;
            viewdatabinding.setCoupon(couponrecord.couponTable);
            // The format is %d with no grouping flag, so an id of 12345 prints as 12345.
            viewdatabinding.couponSubtitle.setText(String.format(Locale.GERMANY, "%d", Long.valueOf(couponrecord.couponTable.id)));
            // Selected rows and rows with a distance of 0 hide the description but keep its space.
            if (!holder.selected && couponrecord.couponTable.distance != 0)
            {
                viewdatabinding.couponDescription.setVisibility(0);
                // Distances below 1000 use the metre string as is; 1500 becomes 1.5 with the
                // kilometre string.
                if (couponrecord.couponTable.distance < 1000)
                {
                    // The distance is narrowed to int before it fills the metre string.
                    viewdatabinding.couponDescription.setText(holder.itemView.getContext().getResources().getString(R.string.overview_item_distance_m, Integer.valueOf((int) couponrecord.couponTable.distance)));
                } else
                {
                    viewdatabinding.couponDescription.setText(holder.itemView.getContext().getResources().getString(R.string.overview_item_distance_km, Double.valueOf(couponrecord.couponTable.distance / 1000.0)));
                }
            } else
            {
                viewdatabinding.couponDescription.setVisibility(View.INVISIBLE);
            }
            // Applicability is tested first, so an applicable coupon is green even when it is not
            // buyable. A coupon that is neither applicable nor buyable is gray, and any other
            // coupon gets colorBackground. From here on, i holds a resource id rather than the
            // position.
            if (holder.tipHandler.couponTable.isApplicable)
            {
                i = R.drawable.corner_background_green;
            } else
            if (!holder.tipHandler.couponTable.isBuyable)
            {
                i = R.drawable.corner_background_gray;
            } else
            {
                i = R.color.colorBackground;
            }
            // Resources turn a color resource id into a plain color drawable, so both kinds of id
            // chosen above work here.
            viewdatabinding.getRoot().setBackground(ContextCompat.getDrawable(viewdatabinding.getRoot().getContext(), i));
            if (holder.selected)
            {
                // Selected rows hide the badge and progress bar entirely.
                viewdatabinding.couponBadge.setVisibility(View.GONE);
                viewdatabinding.couponProgressBar.setVisibility(View.GONE);
            } else
            {
                CouponTable coupontable = holder.tipHandler.couponTable;
                String s = coupontable.logoAddress;
                if (s != null)
                {
                    // Both image views, the coupon id, the address, the settings'
                    // localImageStorage and the Picasso instance go to ViewUtils.loadImage.
                    // overviewPresenter and tipPresenter are only set in k, so the holder must
                    // have been created there before j runs.
                    ViewUtils.loadImage(viewdatabinding.couponBadge, viewdatabinding.couponProgressBar, coupontable.id, s, holder.overviewPresenter.localImageStorage, holder.tipPresenter);
                } else
                {
                    // Without logoAddress there is no image, and the progress bar stays visible
                    // instead.
                    viewdatabinding.couponBadge.setImageDrawable(null);
                    viewdatabinding.couponProgressBar.setVisibility(0);
                }
            }
            List items = holder.tipHandler.items;
            // A null or empty item list is replaced by a fresh empty list, so a recycled holder
            // never keeps the previous row's specialties.
            if (items != null && !items.isEmpty())
            {
                holder.adapter.specialties = holder.tipHandler.items;
            } else
            {
                holder.adapter.specialties = new ArrayList();
            }
            holder.adapter.e();
        } else
        {
            // Placeholder row while the item is not loaded yet.
            CouponTable coupontable1 = new CouponTable();
            viewdatabinding.setCoupon(coupontable1);
            viewdatabinding.couponSubtitle.setText("");
            viewdatabinding.couponDescription.setText("");
            viewdatabinding.couponActionIconA.setImageResource(R.drawable.ic_star_outline);
            viewdatabinding.couponActionIconB.setImageResource(R.drawable.ic_star_outline);
            viewdatabinding.couponActionIconC.setImageResource(R.drawable.ic_star_outline);
            viewdatabinding.couponActionIconD.setImageResource(R.drawable.ic_star_outline);
            viewdatabinding.couponActionIconE.setImageResource(R.drawable.ic_star_outline);
            // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the placeholder hides the fourth
            // icon and shows the progress bar in place of a badge.
            viewdatabinding.couponIconFourth.setVisibility(8);
            viewdatabinding.couponBadge.setImageDrawable(null);
            viewdatabinding.couponProgressBar.setVisibility(0);
            ArrayList arraylist = new ArrayList();
            holder.adapter.specialties = arraylist;
            holder.adapter.e();
        }
        // This runs on both branches, so placeholder rows get the same kind of click listener as
        // loaded rows.
        holder.itemView.setOnClickListener(new DispatchClickListener(this, 7, holder));
    }

    @Override
    public final RecyclerViewHolder k(RecyclerView recyclerview, int i)
    {
        LayoutInflater inflater = LayoutInflater.from(recyclerview.getContext());
        CouponItemBaseBinding binding = (CouponItemBaseBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_overview_item, recyclerview, false, null);
        ItemViewHolder holder = new ItemViewHolder(binding, compact);
        // The cast requires the application object to be MainApplication, and each created holder
        // fetches settings and Picasso from the component's providers.
        AppComponent appcomponent = ((MainApplication)recyclerview.getContext().getApplicationContext()).getAppComponent();
        holder.overviewPresenter = (AppSettings)appcomponent.appSettingsProvider.get();
        holder.tipPresenter = (Picasso)appcomponent.appClientProvider.get();
        return holder;
    }
}
