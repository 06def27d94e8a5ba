/*
 * Item click handler for two search dropdowns, picked by the event number given at construction.
 * With event 0 it adds the clicked specialty to the view model's amenity list, capped at five
 * entries, and clears the category input; any other event reads a Double array and passes the
 * clicked step to priceRange.
 */
package app.filter;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.e0_2;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;
import de.elvano.mgmobile.ui.search.SearchFragment;

import app.binding.SearchBinding;
import r5.n_2;

import java.util.ArrayList;
import java.util.List;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {

    public final SearchFragment fragment;
    /**
     * Holds a SearchBinding for event 0 and a Double array for any other event; the wrong type
     * throws ClassCastException on click.
     */
    public final Object eventType;
    public final int event;

    public SearchItemClickListener(SearchFragment fragment, Object eventType, int event) {
        this.event = event;
        this.fragment = fragment;
        this.eventType = eventType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        int switchOn = this.event;
        SearchFragment searchFragment = this.fragment;
        Object searchModel = this.eventType;
        switch (switchOn) {
            default: {
                Double[] steps = (Double[]) searchModel;
                // Position indexes the array directly: with steps {0.0, 10.0, 20.0, 30.0},
                // position 2 gives 20.0, and a position past the end throws.
                double step = steps[position];
                searchFragment.viewModel.priceRange.k(step);
                break;
            }
            case 0: {
                SearchBinding binding = (SearchBinding) searchModel;
                final FilterViewModel viewModel = searchFragment.viewModel;
                CountrySpecialtiesTable amenity = (CountrySpecialtiesTable) parent.getItemAtPosition(position);
                e0_2 selected = viewModel.amenityList;
                List list = (List) selected.d();
                // A null list is logged with a fresh exception for its stack trace and replaced by
                // an empty list, so the click still counts.
                if (list == null) {
                    NullPointerException e = new NullPointerException();
                    Log.w(viewModel.TAG, "addSelectedSpecialty: selectedSpecialties is null", e);
                    list = new ArrayList<>();
                }
                int errorMessage;
                // at most five specialties can be selected
                if (list.size() >= 5) {
                    errorMessage = R.string.search_to_many_specialties_text;
                } else {
                    // With four entries the new one is added and makes five; with five already,
                    // the item is dropped and the too-many text is shown instead.
                    list.add(amenity);
                    selected.k(list);
                    List names = (List) viewModel.latitudeLive.d();
                    if (names != null) {
                        // The chosen specialty's name is taken out of the names list in
                        // latitudeLive before that list is handed back.
                        names.remove(amenity.name);
                        viewModel.latitudeLive.i(names);
                    }
                    errorMessage = 0;
                }
                if (errorMessage != 0) {
                    n_2 snackbar = n_2.f(binding.getRoot(), binding.getRoot().getResources().getText(errorMessage));
                    snackbar.g();
                }
                // Runs on both paths, so the typed filter text is gone whether the specialty was
                // added or refused.
                binding.categoryInput.getText().clear();
                break;
            }
        }
    }
}
