/*
 * Declares the offline list screen's binding: a list, a background text and an action button. It
 * also holds the view model and fragment a subclass binds to, with setViewModel left to the
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;

import de.elvano.mgmobile.ui.offline.OfflineListFragment;
import app.offline.ui.OfflineListViewModel;

public abstract class OfflineListBinding extends i_2 {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Read on each binding pass of OfflineListBindingImpl to decide whether the action button is
     * shown.
     */
    public OfflineListViewModel viewModel;
    public OfflineListFragment fragment;
    public final RecyclerView offlineList;
    public final TextView backgroundText;
    public final Button actionButton;

    public OfflineListBinding(Object bindingComponent, View view, RecyclerView offlineList, TextView backgroundText, Button actionButton) {
        super(0, view, bindingComponent);
        this.offlineList = offlineList;
        this.backgroundText = backgroundText;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(OfflineListViewModel viewModel);
}
