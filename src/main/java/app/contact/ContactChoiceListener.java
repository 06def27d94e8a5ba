/*
 * Handles a click in a list of callback-time choices by writing the chosen string into the
 * fragment's view model, as either the first or the last callback time, depending on the index
 * given at construction.
 */
package app.contact;

import android.view.View;
import android.widget.AdapterView;

import de.elvano.mgmobile.ui.contact.ContactFragment;

public final class ContactChoiceListener implements AdapterView.OnItemClickListener {
    public final int choiceIndex;
    public final ContactFragment fragment;
    public final String[] choices;

    public ContactChoiceListener(ContactFragment fragment, String[] choices, int choiceIndex) {
        this.choiceIndex = choiceIndex;
        this.fragment = fragment;
        this.choices = choices;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Index 0 sets the first time, and any other value, not only 1, sets the last time.
        // position indexes choices directly, so the list must show exactly these strings in this
        // order.
        switch (choiceIndex) {
            case 0:
                fragment.viewModel.firstCallbackTime = choices[position];
                break;

            default:
                fragment.viewModel.lastCallbackTime = choices[position];
                break;
        }
    }
}
