/*
 * One observer type serving five search LiveData feeds, chosen by the event number. Event 0 shows
 * a SnackbarMessage, 1 fills the specialty dropdown, 2 writes the maximum saving text, 3 fills the
 * sector dropdown, and any other number rebuilds the chips of the selected specialties. Each
 * branch casts the incoming value to the type its feed carries, so the number must match the
 * LiveData the observer is registered on.
 */
package app.filter;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;
import de.elvano.mgmobile.ui.search.SearchFragment;

import app.binding.SearchBinding;
import com.google.android.material.chip.ChipDrawable;
import app.core2.DeferredRunnable;
import app.sector.SectorEntry;
import app.ui.handlers.ActionClickListener;
import app.ui.SnackbarMessage;

import java.util.List;
import java.util.Map;

public final class SearchObserver implements Observer {

    public final SearchBinding binding;
    public final SearchFragment fragment;
    public final int eventType;

    public SearchObserver(SearchFragment fragment, SearchBinding binding, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onChanged(Object loadingState) {
        switch (eventType) {
            case 0: {
                final SnackbarMessage message = (SnackbarMessage) loadingState;
                message.showSnackbar(binding.getRoot(), fragment);
                break;
            }
            default: {
                List<CountrySpecialtiesTable> dbSpecialties = (List<CountrySpecialtiesTable>) loadingState;
                // A null list leaves the present chips in place; otherwise every chip is removed
                // and one is built per entry, in list order.
                if (dbSpecialties != null) {
                    binding.tagGroup.removeAllViews();
                    for (final CountrySpecialtiesTable specialtyEntity : dbSpecialties) {
                        ChipGroup group = binding.tagGroup;
                        Chip chip = new Chip(group.getContext(), null);
                        Context context = group.getContext();
                        // style the chip from the standalone chip XML, falling back to the entry chip style
                        chip.setChipDrawable(ChipDrawable.createFromResource(context, R.xml.standalone_chip));
                        chip.setText(specialtyEntity.name);
                        // The runnable is queued through View.post, so it runs after this loop has
                        // added the chip to the group.
                        chip.post(new DeferredRunnable(fragment, specialtyEntity, chip, group, 6));
                        chip.setCloseIconVisible(true);
                        chip.setCheckable(false);
                        // The close icon is the only interaction: the chip is not checkable, and
                        // the close click goes to ActionClickListener with kind 2.
                        chip.setOnCloseIconClickListener(new ActionClickListener(fragment, group, chip, specialtyEntity, 2));
                        group.addView(chip);
                    }
                }
                break;
            }
            case 3: {
                final Map<Integer, String> sectorMap = (Map<Integer, String>) loadingState;

                // A map holding a single entry counts as having no sectors, as does null; the
                // field is then disabled and shows the no-sectors text.
                if (sectorMap == null || sectorMap.size() == 1) {

                    // display loading error text
                    binding.regionInput.setEnabled(false);
                    binding.regionInput.setText(fragment.x(R.string.search_no_sectors_available_text), false);

                } else {

                    binding.regionInput.setEnabled(true);
                    String str = fragment.x(R.string.search_no_sectors_available_text);
                    // The text is replaced only while it still shows the no-sectors text, so a
                    // sector already in the field survives a refresh; the selected amenity's name
                    // wins over the entry under key 0.
                    if (str.equals(binding.regionInput.getText().toString())) {
                        if (fragment.viewModel.selectedAmenity.d() != null) {
                            binding.regionInput.setText(((SectorEntry) fragment.viewModel.selectedAmenity.d()).name);
                        } else {
                            binding.regionInput.setText(sectorMap.get(0));
                        }
                    }

                    // Dropdown entries are the map's values in its iteration order.
                    binding.regionInput.setAdapter(new ArrayAdapter<>(binding.regionInput.getContext(), R.layout.dropdown_menu_popup_item, sectorMap.values().toArray()));
                }
                break;
            }

            case 2: {
                final Double maxSaving = (Double) loadingState;
                binding.sortInput.setText("");
                // A saving of 0 leaves the field blank; any other value, such as 15.0, is
                // formatted into the saving text through y.
                if (maxSaving != 0) {
                    String savingText = fragment.y(R.string.search_max_saving_text, maxSaving);
                    binding.sortInput.setText(savingText, false);
                }
                break;
            }

            case 1: {
                List<String> specialties = (List<String>) loadingState;
                // Null and empty lists both disable the field and show the no-specialties text; a
                // filled list enables it and clears any typed text before the adapter is set.
                if (specialties == null || specialties.size() == 0) {
                    binding.categoryInput.setEnabled(false);
                    binding.categoryInput.setText(fragment.x(R.string.search_no_specialties_available_text), false);
                } else {
                    binding.categoryInput.setEnabled(true);
                    binding.categoryInput.setText("");
                    binding.categoryInput.setAdapter(new ArrayAdapter<>(binding.categoryInput.getContext(), R.layout.dropdown_menu_popup_item, specialties));
                }
                break;
            }
        }

    }
}
