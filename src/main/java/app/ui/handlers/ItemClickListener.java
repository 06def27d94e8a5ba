/*
 * Stores the picked list position in the view model of the owner that kind names: account charge,
 * contact, registration, location or search. Kinds 0 to 2 write the raw position. Kind 3 applies
 * the clicked GeoTable and can refresh the search. Any other kind maps the position to a key of
 * zoomLive's map and publishes a SectorEntry for that key.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import de.elvano.mgmobile.geoDb.GeoTable;
import de.elvano.mgmobile.ui.accountCharge.AccountChargeFragment;
import de.elvano.mgmobile.ui.contact.ContactFragment;
import de.elvano.mgmobile.ui.registration.RegistrationFragment;
import de.elvano.mgmobile.ui.search.SearchFragment;

import app.coupons2.SortOptionsViewModel;
import app.filter.FilterViewModel;

import app.location.LocationHelper;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.sector.SectorEntry;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;

    public ItemClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The owner must match the kind, or the cast in its branch throws ClassCastException.
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            // Kinds 0 to 2 store the position as given, with no range check against the list.
            case 0:
                ((AccountChargeFragment) owner).viewModel.selectedPosition = position;
                return;
            case 1:
                ((ContactFragment) owner).viewModel.timeChoiceIndex = position;
                return;
            case 2:
                ((RegistrationFragment) owner).viewModel.salutation = position;
                return;
            case 3:
                ((LocationHelper) owner).viewModel.applyGeoTable((GeoTable) adapterView.getItemAtPosition(position));
                // The list's own place field searches at once; the search form and the location
                // step take their place with their own button.
                if (((LocationHelper) owner).viewModel instanceof SortOptionsViewModel) {
                    ((LocationHelper) owner).viewModel.refreshSearch();
                }
                return;
            default:
                SearchFragment searchFragment = (SearchFragment) owner;
                FilterViewModel filterViewModel = searchFragment.viewModel;
                // If zoomLive.d() is null, requireNonNull throws before any selection is made.
                Objects.requireNonNull(filterViewModel.zoomLive.d());
                Set keySet = ((Map) filterViewModel.zoomLive.d()).keySet();
                // Keys are ordered as the map's key set iterates, so position n picks the nth key
                // in that order, not key n.
                Integer[] keys = (Integer[]) keySet.toArray(new Integer[0]);
                // Positions outside the key range fall back to key 0
                int selectedKey = (position >= keys.length || position < 0) ? 0 : keys[position].intValue();
                // For keys [5, 9], position 1 yields key 9 and position 2 falls back to 0. The
                // SectorEntry then holds the map's value for that key, null when the key is
                // absent, and goes to selectedAmenity through k.
                filterViewModel.selectedAmenity.k(new SectorEntry((String) ((Map) filterViewModel.zoomLive.d()).get(Integer.valueOf(selectedKey)), selectedKey));
                return;
        }
    }
}
