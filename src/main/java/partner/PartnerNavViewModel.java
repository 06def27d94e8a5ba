package partner;

import androidx.lifecycle.ViewModel;

/**
 * Shared by the partner screen and its manual input dialog, scoped to the partner screen's back
 * stack entry: while the dialog is open the camera frames are not scanned.
 */
public final class PartnerNavViewModel extends ViewModel {

    public boolean manualDialogOpen;
}
