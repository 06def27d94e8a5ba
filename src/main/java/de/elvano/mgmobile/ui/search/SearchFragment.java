/*
 * Drives the search and filter screen. It connects FilterViewModel, holding a form model, a search
 * repository and a geo source from AppComponent, to a data-bound layout. On that layout it builds
 * category toggle buttons, a distance dropdown, region and category pickers, and result and
 * suggestion lists. Most view-model LiveData is observed through SearchObserver instances told
 * apart by their last int argument, all bound to the view lifecycle. Location work goes to
 * LocationHelper, which receives the two launchers created in the constructor. Two onboarding-tip
 * sources feed one mediator whose observers share an AtomicBoolean.
 */
package de.elvano.mgmobile.ui.search;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.i_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;
import androidx.lifecycle.d0_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.amenities.AmenitiesAdapter;
import app.amenities.AmenityChangeListener;

import app.binding.SearchBinding;
import app.binding.SearchFragmentBinding;

import app.coupon.ui.EventViewModel;
import app.coupon.ui.MultiObserver;
import app.coupon.ui.ObserverDispatcher;

import app.compat.c_2;

import androidx.activity.result.contract.ActivityResultContracts;

import app.location.LocationHelper;
import app.search.model.SearchFormModel;
import app.coupons.CouponRepository;
import api.repository.CouponViewModel;

import app.coupon.detail.CouponDetailAdapter;
import app.coupon.detail.CouponObserver;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import di.modules.AppComponent;

import app.filter.AmenityClickListener;
import app.filter.FilterViewModel;
import app.filter.SearchFlagObserver;
import app.filter.SearchItemClickListener;
import app.filter.SearchObserver;
import app.filter.SearchResultCallback;
import app.filter.ToggleGroupListener;

import app.ui.handlers.ItemClickListener;

import app.search.model.CategoryItem;
import app.search.model.SearchState;

import app.core2.SwitchObserver;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SearchFragment extends x_2 implements AmenityChangeListener, AmenityClickListener {

    public final String tag = getClass().getCanonicalName();

    public FilterViewModel viewModel;

    /**
     * Set in onCreate, so it exists before onCreateView passes it to LocationHelper.
     */
    public EventViewModel sharedViewModel;

    /**
     * Created in each onCreateView and nulled in onDestroyView, so it never refers to a destroyed
     * view.
     */
    public LocationHelper adapter;

    public final ActivityResultLauncher locationPermissionLauncher;

    public final ActivityResultLauncher activityResultLauncher;

    /**
     * Both launchers are final, so they are built during construction. The field
     * locationPermissionLauncher holds the one made with StartIntentSenderForResult, and
     * activityResultLauncher holds the one made with RequestMultiplePermissions. Their results go
     * to SearchResultCallback with 0 and 1 respectively.
     */
    public SearchFragment() {
        ActivityResultLauncher lp = Y(
                new SearchResultCallback(this, 0), new ActivityResultContracts.StartIntentSenderForResult());
        this.locationPermissionLauncher = lp;
        ActivityResultLauncher ap = Y(
                new SearchResultCallback(this, 1), new ActivityResultContracts.RequestMultiplePermissions());
        this.activityResultLauncher = ap;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedViewModel = new c_2(requireActivity()).get(EventViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        viewModel = (FilterViewModel) new c_2(this).get(FilterViewModel.class);
        AppComponent appComponent = ((MainApplication) requireActivity().getApplication()).getAppComponent();
        // Each dependency is cast to a concrete type, so a provider that returns something else
        // throws ClassCastException. attachObservers is called only after all three fields are
        // set.
        viewModel.formModel = (SearchFormModel) appComponent.serviceClientProvider.get();
        viewModel.searchRepository = (CouponRepository) appComponent.clientDelegate.get();
        viewModel.geoSource = (CouponViewModel) appComponent.apiDelegate.get();
        viewModel.attachObservers();

        SearchBinding binding = (SearchBinding)i_2.T(inflater, R.layout.fragment_search, container, false, null);
        ((SearchFragmentBinding)binding).viewModel = viewModel;
        // The view model is stored on the binding, bit 0x800 is OR-ed into dirtyFlags under the
        // binding's monitor, and then property id 5 is notified.
        synchronized (binding) {
            ((SearchFragmentBinding)binding).dirtyFlags |= 0x800L;
        }
        ((SearchFragmentBinding)binding).notifyPropertyChanged(5);
        ((SearchFragmentBinding)binding).Z();
        binding.setSearchFragment(this);
        binding.b0(getViewLifecycleOwner());
        EventViewModel viewModel1 = new c_2(requireActivity()).get(EventViewModel.class);
        // The SearchObserver modes used on this screen are 0 here for activity events, then 2 for
        // prices, 3 for zoom, 4 for amenities and 1 for the mediator.
        viewModel1.events.observe(getViewLifecycleOwner(), new SearchObserver(this, binding, 0));

        // Build category buttons
        for (CategoryItem category : (ArrayList<CategoryItem>) CategoryItem.buildCategories()) {
            ViewGroup toggleHolder = binding.toggleGroup;
            // The button is inflated against the toggle group for its layout params but not
            // attached, then added explicitly. The cast below requires category_item's root to be
            // a MaterialButton.
            View categoryView = inflater.inflate(R.layout.category_item, toggleHolder, false);
            toggleHolder.addView(categoryView);
            if (categoryView == null) {
                throw new NullPointerException("rootView");
            }
            MaterialButton catButton = (MaterialButton) categoryView;
            Resources resources = getResources();
            int iconRes = category.iconRes;
            Resources.Theme theme = requireActivity().getTheme();
            // The icon is resolved with the activity's theme, so themed attributes inside the
            // drawable follow the current theme.
            catButton.setIcon(ResourcesCompat.getDrawable(resources, iconRes, theme));
        }

        adapter = new LocationHelper(viewModel);
        // LocationHelper receives the search base view, the view lifecycle owner, the shared view
        // model and both launchers, so every location result is handled through it.
        adapter.initialize(binding.searchBase,
                getViewLifecycleOwner(), requireContext(), requireActivity(), sharedViewModel, locationPermissionLauncher, activityResultLauncher);

        CouponDetailAdapter digestAdapter = new CouponDetailAdapter(this);
        binding.filterList.setAdapter(digestAdapter);
        viewModel.categories.observe(getViewLifecycleOwner(), new ObserverDispatcher(binding, 26, digestAdapter));

        MaterialButtonToggleGroup toggleGroup = binding.toggleGroup;
        ToggleGroupListener toggleListener = new ToggleGroupListener(this);
        toggleGroup.addOnButtonCheckedListener(toggleListener);

        // The loop reads exactly the first four steps. For example, with DISTANCE_STEPS holding at
        // least four values, entry i becomes search_max_saving_text formatted with stepsArray[i].
        // An array shorter than four throws ArrayIndexOutOfBoundsException.
        Double[] stepsArray = SearchState.DISTANCE_STEPS;
        String[] distancesArray = new String[4];
        for (int i = 0; i < 4; i++) {
            distancesArray[i] = getString(R.string.search_max_saving_text, stepsArray[i]);
        }
        // The click listener receives the same array the labels were built from.
        SearchItemClickListener clickListener = new SearchItemClickListener(this, stepsArray, 1);
        binding.sortInput.setOnItemClickListener(clickListener);
        binding.sortInput.setAdapter(new ArrayAdapter<>(this.requireContext(),
                R.layout.dropdown_menu_popup_item, distancesArray));

        SearchObserver observer = new SearchObserver(this, binding, 2);
        viewModel.priceRange.observe(getViewLifecycleOwner(), observer);

        binding.regionInput.setOnItemClickListener(new ItemClickListener(this, 4));

        SearchObserver zoomObserver = new SearchObserver(this, binding, 3);
        viewModel.zoomLive.observe(getViewLifecycleOwner(), zoomObserver);

        viewModel.selectedAmenity.observe(getViewLifecycleOwner(), new SwitchObserver(binding, 19));

        AmenitiesAdapter resultsAdapter = new AmenitiesAdapter(this);
        binding.resultList.setAdapter(resultsAdapter);

        AmenitiesAdapter suggestionsAdapter = new AmenitiesAdapter(this);
        // The two lists share one adapter type and differ only in this flag, which is set for
        // suggestions and left unset for results.
        suggestionsAdapter.showLabels = true;
        binding.suggestionList.setAdapter(suggestionsAdapter);
        // One dispatcher receives both adapters, so a single categoryList change reaches both
        // lists.
        viewModel.categoryList.observe(getViewLifecycleOwner(), new ObserverDispatcher(resultsAdapter, 27,
                suggestionsAdapter));
        SearchObserver resultMapper = new SearchObserver(this, binding, 4);
        viewModel.amenityList.observe(getViewLifecycleOwner(), resultMapper);
        viewModel.mediator.observe(getViewLifecycleOwner(), new SearchObserver(this, binding, 1));
        binding.categoryInput.setOnItemClickListener(
                new SearchItemClickListener(this, binding, 0));

        // Starts false and is shared by both tip observers, so each can see whether the other has
        // already acted.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        d0_2 settingsMediator = new d0_2();
        String amenityExpander = "AMENITY_EXPANDER";
        // Each tip source is added to settingsMediator with an observer that receives the
        // mediator, the binding, the shared flag and the tip key. The USE_LOCATION_ICON observer
        // also receives the AMENITY_EXPANDER key.
        settingsMediator.l(viewModel.searchRepository.getOnboardingTip(amenityExpander), new CouponObserver(this, atomicBoolean, binding,
                settingsMediator,
                amenityExpander,
                1));
        settingsMediator.l(viewModel.searchRepository.getOnboardingTip("USE_LOCATION_ICON"), new MultiObserver(this, atomicBoolean, settingsMediator, binding,
                "USE_LOCATION_ICON", amenityExpander, 1));
        // The mediator is observed with the view lifecycle, so both tip sources are followed only
        // while the view exists.
        settingsMediator.observe(getViewLifecycleOwner(), new SearchFlagObserver());

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // Drops the LocationHelper, which holds the destroyed view, before super.onDestroyView
        // runs.
        adapter = null;
        super.onDestroyView();
    }

    public static final int DEFAULT_VALUE = 0;
}
