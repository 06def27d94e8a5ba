package gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.compat2.ViewUtils;
import com.squareup.picasso.Picasso;
import app.databinding.GalleryItemBinding;
import app.settings.AppSettings;

import com.ortiz.touchview.TouchImageView;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponGalleryTable;

import app.recycler.RecyclerViewHolder;

public class GalleryViewHolder extends RecyclerViewHolder {
    public final ImageView imageView;
    public AppSettings imageAdapter;
    public Picasso loader;
    public final ProgressBar progressBar;
    public final TextView copyrightView;

    public GalleryViewHolder(ImageView imageView, ProgressBar progressBar, ConstraintLayout layout) {
        super(layout);
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.copyrightView = null;
    }

    public GalleryViewHolder(GalleryItemBinding binding) {
        super((ConstraintLayout) binding.root);
        // The binding's image view is a TouchImageView, so gallery images can be zoomed.
        this.imageView = (TouchImageView) binding.imageView;
        this.progressBar = (ProgressBar) binding.progressBar;
        this.copyrightView = (TextView) binding.copyrightText;
    }

    public void bind(CouponGalleryTable image) {
        ImageView imgView = this.imageView;
        ProgressBar progBar = this.progressBar;
        // The thumbnail address is what gets loaded, together with the coupon ID.
        ViewUtils.loadImage(imgView, progBar, image.couponId, image.thumbAddress, this.imageAdapter.localImageStorage, this.loader);

        // Only the binding-based holder has a copyright line
        TextView copyright = this.copyrightView;
        if (copyright != null) {
            String apiEndpoint = image.copyright;
            // A null or empty copyright hides the line. Visibility is set in both branches, so
            // rebinding to another image always updates it.
            if (apiEndpoint == null || apiEndpoint.isEmpty()) {
                copyright.setVisibility(View.GONE);
            } else {
                String formattedUrl = copyright.getContext().getString(R.string.detail_gallery_copyright, image.copyright);
                copyright.setText(formattedUrl);
                copyright.setVisibility(View.VISIBLE);
            }
        }
    }
}
