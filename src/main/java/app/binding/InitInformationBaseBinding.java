/*
 * Holds the init-information views and the values its binding reads. The subclass constructor
 * passes in the six texts and the button, which stay fixed, while activity and viewModel are open
 * slots that the implementation reads.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.elvano.mgmobile.InitInformationActivity;

import app.coupon.ui.LoadingViewModel;

/**
 * The views of activity_init_information: the six texts of the symbol legend and the start button,
 * bound to the activity and its LoadingViewModel.
 */
public abstract class InitInformationBaseBinding extends androidx.databinding.i_2 {

    public final TextView headline;
    public final TextView note;
    public final TextView footnote;
    public final TextView description;
    public final TextView caption;
    public final TextView summary;
    public final Button startButton;

    /**
     * Both slots start null; setActivity's implementation decides how a new activity is stored and
     * rebound.
     */
    public InitInformationActivity activity;
    public LoadingViewModel viewModel;

    public InitInformationBaseBinding(Object bindingComponent, View root, TextView headline, TextView note,
            TextView footnote, TextView description, TextView caption, TextView summary, Button startButton) {
        super(1, root, bindingComponent);
        this.headline = headline;
        this.note = note;
        this.footnote = footnote;
        this.description = description;
        this.caption = caption;
        this.summary = summary;
        this.startButton = startButton;
    }

    public abstract void setActivity(InitInformationActivity activity);
}
