package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elvano.mgmobile.R;

/**
 * The views of fragment_gallery_item: the zoomable image, its progress bar and the copyright line.
 */
public final class GalleryItemBinding {

    public final Object root;
    public final Object imageView;
    public final Object progressBar;
    public final Object copyrightText;

    public GalleryItemBinding(View root) {
        this.root = root;
        this.imageView = root.findViewById(R.id.gallery_item_image);
        this.progressBar = root.findViewById(R.id.gallery_item_progressbar);
        this.copyrightText = root.findViewById(R.id.gallery_item_copyright);
    }

    /**
     * Inflates the layout into the parent, without attaching it.
     */
    public static GalleryItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new GalleryItemBinding(inflater.inflate(R.layout.fragment_gallery_item, parent, false));
    }
}
