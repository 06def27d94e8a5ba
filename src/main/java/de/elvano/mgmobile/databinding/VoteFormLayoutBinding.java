/*
 * Binds the vote form layout to typed fields: inflate creates the tree, and bind finds the rating
 * bar and its progress bar by id and builds the holder only when both exist.
 */
package de.elvano.mgmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvano.mgmobile.R;

/**
 * View binding of vote_form_layout: the vote dialog's rating bar and its loading indicator.
 */
public final class VoteFormLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RatingBar ratingBar;
    public final ProgressBar ratingLoading;

    private VoteFormLayoutBinding(LinearLayout rootView, RatingBar ratingBar, ProgressBar ratingLoading) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
        this.ratingLoading = ratingLoading;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VoteFormLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoteFormLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false here and a manual addView afterwards, so bind always receives the layout
        // root rather than the parent; a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.vote_form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * @throws NullPointerException naming the first view the layout lacks
     */
    public static VoteFormLayoutBinding bind(View rootView) {
        // Lookups run in order and stop at the first miss; id is updated before each one, so the
        // thrown message names that view, for example rating_loading when only the rating bar is
        // found.
        int id = R.id.rating_bar;
        RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
        if (ratingBar != null) {
            id = R.id.rating_loading;
            ProgressBar ratingLoading = ViewBindings.findChildViewById(rootView, id);
            if (ratingLoading != null) {
                // The root is cast to LinearLayout, so a layout whose root is another view type
                // throws ClassCastException here.
                return new VoteFormLayoutBinding((LinearLayout) rootView, ratingBar, ratingLoading);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
