/*
 * Shows a coupon's gallery images in a recycler view. Each holder is built from an inflated item
 * binding and gets an image helper and a Picasso loader from the application's component. Each
 * position then binds the matching row of the list e.
 */
package recycler;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GalleryItemBinding;
import com.squareup.picasso.Picasso;
import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;
import app.settings.AppSettings;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.db.tables.CouponGalleryTable;

import di.modules.AppComponent;

import gallery.GalleryViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the images of one coupon, one page an image.
 */
public final class GalleryAdapter extends RecyclerAdapter {

    /**
     * The images shown, CouponGalleryTable rows.
     */
    public List e = new ArrayList();

    @Override
    public RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        GalleryItemBinding binding = GalleryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        GalleryViewHolder holder = new GalleryViewHolder(binding);
        // The parent's application context is cast to MainApplication, so any other application
        // class throws a ClassCastException here.
        AppComponent component = ((MainApplication) parent.getContext().getApplicationContext()).getAppComponent();
        // Both dependencies are fetched from the component's providers each time a holder is
        // created, not once per adapter.
        holder.imageAdapter = (AppSettings) component.delegateFactory.get();
        holder.loader = (Picasso) component.appClientProvider.get();
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ((GalleryViewHolder) holder).bind((CouponGalleryTable) e.get(position));
    }

    @Override
    public int getItemCount() {
        return e.size();
    }
}
