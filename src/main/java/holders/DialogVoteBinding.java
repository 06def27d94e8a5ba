package holders;

import android.view.View;

/**
 * The views of dialog_vote: the rating bar with its progress bar, and the delete image with its
 * own progress bar.
 */
public final class DialogVoteBinding {

    public final Object root;
    public final Object deleteImage;
    public final Object deleteProgressBar;
    public final Object progressBar;
    public final Object ratingBar;
    public final Object title;

    public DialogVoteBinding(View root, View deleteImage, View deleteProgressBar, View progressBar, View ratingBar, View title) {
        this.root = root;
        this.deleteImage = deleteImage;
        this.deleteProgressBar = deleteProgressBar;
        this.progressBar = progressBar;
        this.ratingBar = ratingBar;
        this.title = title;
    }
}
