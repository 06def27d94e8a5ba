/*
 * Gallery row holder that passes the binding's image view, progress bar and root layout to
 * GalleryViewHolder, and keeps the root so the adapter can attach its click listener. bind records
 * the row before the base class renders it.
 */
package app.coupon.detail;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ForgotPasswordBinding;

import de.elvano.mgmobile.db.tables.CouponGalleryTable;

import gallery.GalleryViewHolder;

public final class CouponGalleryViewHolder extends GalleryViewHolder {
    public CouponGalleryTable galleryItem;
    public final ConstraintLayout root;

    public CouponGalleryViewHolder(ForgotPasswordBinding binding) {
        super(((ImageView) binding.imageView), ((ProgressBar) binding.progressBar), ((ConstraintLayout) binding.root));
        this.root = ((ConstraintLayout) binding.root);
    }

    @Override
    public final void bind(CouponGalleryTable table) {
        // Stored before delegating, so the field already reflects this row while the base bind
        // runs.
        this.galleryItem = table;
        super.bind(table);
    }
}
