/*
 * Ties the map frame layout to typed fields: inflate builds the view tree and passes it to bind,
 * which looks up the two buttons by id and fails with the missing view's resource name when either
 * is absent.
 */
package de.elvano.mgmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.elvano.mgmobile.R;

/**
 * View binding of fragment_map_frame: the map screen's coordinator layout with its two buttons.
 */
public final class FragmentMapFrameBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to CoordinatorLayout, so a layout whose root
     * is another type throws ClassCastException there.
     */
    private final CoordinatorLayout rootView;
    public final ExtendedFloatingActionButton labelView;
    public final FloatingActionButton showCurrentPositionButton;

    private FragmentMapFrameBinding(CoordinatorLayout rootView, ExtendedFloatingActionButton labelView, FloatingActionButton showCurrentPositionButton) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.showCurrentPositionButton = showCurrentPositionButton;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentMapFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMapFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps root as the layout's
        // own root, which bind needs; parent must be non-null when attachToParent is true, or
        // addView throws.
        View root = inflater.inflate(R.layout.fragment_map_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * @throws NullPointerException naming the first view the layout lacks
     */
    public static FragmentMapFrameBinding bind(View rootView) {
        // id always holds the id being looked up, so after a failed lookup it names the missing
        // view: with label_view found but show_current_position_button absent, the message names
        // show_current_position_button.
        int id = R.id.label_view;
        ExtendedFloatingActionButton labelView = ViewBindings.findChildViewById(rootView, id);
        if (labelView != null) {
            id = R.id.show_current_position_button;
            FloatingActionButton showCurrentPositionButton = ViewBindings.findChildViewById(rootView, id);
            if (showCurrentPositionButton != null) {
                return new FragmentMapFrameBinding((CoordinatorLayout) rootView, labelView, showCurrentPositionButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
