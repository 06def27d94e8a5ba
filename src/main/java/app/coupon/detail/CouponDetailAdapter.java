/*
 * Backs two different RecyclerView lists with one adapter class. The constructor overload chosen
 * fixes viewType, which then selects the layout, view holder and binding for every row. With a
 * CouponDetailListener it shows coupon gallery images, and each holder gets an AppSettings and a
 * Picasso instance from the application's AppComponent. With an AmenityClickListener it shows
 * amenity checkboxes. Callers fill the public items list with rows of the matching type,
 * CouponGalleryTable or CategoryItem, and both paths read it by position.
 */
package app.coupon.detail;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.AmenityClickListener;
import app.filter.AmenityViewHolder;
import androidx.viewbinding.ViewBindings;
import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;
import app.search.model.CategoryItem;
import app.settings.AppSettings;
import app.snackbar.DispatchClickListener;

import binding.ForgotPasswordBinding;

import androidx.core.content.ContextCompat;

import com.google.android.material.checkbox.MaterialCheckBox;

import com.squareup.picasso.Picasso;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponGalleryTable;

import di.modules.AppComponent;

import detail.CouponDetailListener;

import java.util.ArrayList;
import java.util.List;

public final class CouponDetailAdapter extends RecyclerAdapter {
    // 0: coupon gallery items, 1: amenity items
    public final int viewType;
    /**
     * Raw list filled by the caller. Its element type must match viewType, or the casts in
     * onBindViewHolder throw ClassCastException. Null entries are allowed and leave that row's
     * content unbound.
     */
    public List items = new ArrayList();
    /**
     * Stored as Object so one field serves both constructors. The amenity branch casts it back to
     * AmenityClickListener, and the gallery branch does not read it directly.
     */
    public final Object listener;

    public CouponDetailAdapter(CouponDetailListener listener) {
        this.viewType = 0;
        this.listener = listener;
    }

    public CouponDetailAdapter(AmenityClickListener l) {
        this.viewType = 1;
        this.listener = l;
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int type) {
        switch (this.viewType) {
            case 0: {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_coupon_detail_gallery_item, parent, false);
                // missingId tracks which required child lookup is pending, so the exception names
                // the first view not found. If the image view exists but the progress bar does
                // not, it has already moved on to gallery_progressbar.
                int missingId = R.id.gallery_image_view;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.gallery_image_view);
                if (imageView != null) {
                    missingId = R.id.gallery_progressbar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(itemView, R.id.gallery_progressbar);
                    if (progressBar != null) {
                        ForgotPasswordBinding binding = new ForgotPasswordBinding((ConstraintLayout) itemView, imageView, progressBar, 7);
                        CouponGalleryViewHolder holder = new CouponGalleryViewHolder(binding);
                        // The application context must be a MainApplication, or this cast fails.
                        // Both holder dependencies are pulled from its AppComponent providers once
                        // per created holder.
                        AppComponent component = ((MainApplication) parent.getContext().getApplicationContext()).getAppComponent();
                        holder.imageAdapter = (AppSettings) component.delegateFactory.get();
                        holder.loader = (Picasso) component.appClientProvider.get();
                        return holder;
                    }
                }
                String missingIdName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
            }
            default: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.amenity_item, parent, false);
                return new AmenityViewHolder(itemView);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0: {
                CouponGalleryViewHolder holder = (CouponGalleryViewHolder) viewHolder;
                CouponGalleryTable galleryItem = (CouponGalleryTable) this.items.get(position);
                if (galleryItem != null) {
                    holder.bind(galleryItem);
                }
                // A new listener is attached on every bind, replacing the one from the holder's
                // previous position. It is set even when the row's item is null.
                DispatchClickListener clickListener = new DispatchClickListener(this, 6, holder);
                holder.root.setOnClickListener(clickListener);
                return;
            }
            default: {
                AmenityViewHolder holder = (AmenityViewHolder) viewHolder;
                CategoryItem item = (CategoryItem) this.items.get(position);
                if (item != null) {
                    AmenityClickListener amenityListener = (AmenityClickListener) this.listener;
                    boolean selected = item.selected;
                    MaterialCheckBox checkBox = holder.amenityCheckBox;
                    checkBox.setChecked(selected);
                    checkBox.setButtonDrawable(item.iconRes);
                    checkBox.setGravity(Gravity.CENTER);
                    checkBox.setButtonTintList(ContextCompat.getColorStateList(checkBox.getContext(), R.color.amenities_color_selector));
                    // Without a listener the checkbox is made unclickable. setOnClickListener
                    // makes a view clickable again, so a recycled checkbox regains clicks when a
                    // later row has a listener.
                    if (amenityListener != null) {
                        checkBox.setOnClickListener(new app.amenities.AmenityClickListener(holder, amenityListener, position, 1));
                    } else {
                        checkBox.setClickable(false);
                    }
                    checkBox.setText(item.titleRes);
                }
                return;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Both view types count the same items list, so the result is items.size() either way.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }
}
