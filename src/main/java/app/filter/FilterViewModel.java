/*
 * Keeps editable copies of search-state values while the filter screen is open. attachObservers
 * pairs each formModel.state field with a forwarder or ValueObserver that copies it into a local
 * field, and onCleared hands those same observer objects to j. Edits change only the local fields
 * until refreshSearch compares each with the state, writes back those that differ and passes the
 * combined change flag to formModel.updateFilters. attachObservers must run before onCleared,
 * because paramsMediator is created only there.
 */
package app.filter;

import android.util.Log;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;

import app.coupon.ui.LiveDataForwarder;

import app.livedata.LiveDataTransforms;

import app.functions.MappingFunction;

import app.sector.SectorEntry;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the filter values while they are edited.
 */
public final class FilterViewModel extends SearchViewModel {

    public d0_2 mediator;

    /**
     * Flips the Boolean in amenityListVisible; a null value is not negated but replaced by true
     * and logged as a warning, and toggleCategoryListVisible does the same for
     * categoryListVisible.
     */
    public final void toggleAmenityListVisible() {
        if (amenityListVisible.d()!=null)
            amenityListVisible.i(!(Boolean) amenityListVisible.d());
        else {
            amenityListVisible.i(true);
            Log.w(tag, "switchShowAmenitiesText: getValue was null, but this should not happen");
        }
    }

    public final void toggleCategoryListVisible() {
        if (categoryListVisible.d()!=null)
            categoryListVisible.i(!(Boolean) categoryListVisible.d());
        else {
            categoryListVisible.i(true);
            Log.w(tag, "switchShowAmenitiesText: getValue was null, but this should not happen");
        }
    }

    public final String tag = FilterViewModel.class.getCanonicalName();
    public final e0_2 searchText = new e0_2<>();
    public final LiveDataForwarder searchTextSource = new LiveDataForwarder(searchText,6);
    public final e0_2 categories = new e0_2<>();
    /**
     * Its callback stores a clone of each amenityFlags array in categories, so in-place edits by
     * setCategoryChecked do not reach the state's array before refreshSearch.
     */
    public final ValueObserver categoriesObserver = new ValueObserver(this,ValueObserver.CATEGORIES);
    public final e0_2 selectedAmenity = new e0_2<>();
    public final LiveDataForwarder selectedAmenitySource = new LiveDataForwarder(selectedAmenity,7);
    public final e0_2 categoryList = new e0_2<>();
    public final ValueObserver categoryListObserver = new ValueObserver(this,ValueObserver.CATEGORY_LIST);
    public final e0_2 amenityList = new e0_2<>();
    public final ValueObserver amenityListObserver = new ValueObserver(this,ValueObserver.AMENITY_LIST);
    public final ValueObserver visibilityObserver = new ValueObserver(this, ValueObserver.VISIBILITY);
    public final e0_2 priceRange = new e0_2<>();
    public final LiveDataForwarder priceRangeSource = new LiveDataForwarder(priceRange,8);
    public e0_2 latitudeLive;

    public e0_2 zoomLive;
    public final e0_2 amenityListVisible = new e0_2<>(false);
    public final e0_2 categoryListVisible = new e0_2<>(false);

    public d0_2 pickedCountLive;
    public d0_2 paramsMediator;
    public d0_2 resultCountLive;

    @Override
    public final void onCleared() {
        super.onCleared();
        // Each call passes the observer object that attachObservers gave to f on the same source;
        // if attachObservers never ran, paramsMediator is null and the last call throws
        // NullPointerException.
        formModel.state.countryName.j(searchTextSource);
        formModel.state.amenityFlags.j(categoriesObserver);
        formModel.state.sector.j(selectedAmenitySource);
        formModel.state.specialties.j(categoryListObserver);
        formModel.state.sectors.j(amenityListObserver);
        formModel.state.maxSaving.j(priceRangeSource);
        paramsMediator.j(visibilityObserver);
    }

    /**
     * Changes one entry of the categories array in place and stores the same array again. Example:
     * with 5 entries position 4 is set, while position 5 or -1 only logs an error; a null array
     * only logs a warning.
     */
    public final void setCategoryChecked(int position,boolean checked) {
        Boolean[] categoryArray = (Boolean[]) categories.d();
        if (categoryArray != null) {
            if (position >= 0 && position < categoryArray.length) {
                categoryArray[position] = checked;
                categories.i(categoryArray);
            }else Log.e(tag, "setCategories: given position was not on array. given:" + position + " length:" + categoryArray.length,new IllegalArgumentException());
        }else Log.w(tag, "setCategories: categoryArray is null",new NullPointerException());
    }

    @Override
    public final void attachObservers() {
        super.attachObservers();
        formModel.state.countryName.f(searchTextSource);
        formModel.state.amenityFlags.f(categoriesObserver);
        formModel.state.sector.f(selectedAmenitySource);
        formModel.state.specialties.f(categoryListObserver);
        formModel.state.maxSaving.f(priceRangeSource);
        formModel.state.sectors.f(amenityListObserver);

        zoomLive = formModel.sectorState;

        // resultCountLive is derived from the local categories array, so it follows unsaved edits,
        // while pickedCountLive follows the state's sortMode.
        pickedCountLive = LiveDataTransforms.map(formModel.state.sortMode, new MappingFunction(4));
        resultCountLive = LiveDataTransforms.map(categories, new MappingFunction(5));

        mediator = formModel.specialtiesLive;
        latitudeLive = formModel.specialtyState;

        // longitude, latitude and radius each feed the new paramsMediator through a ValueObserver
        // that calls k(true) on it, and visibilityObserver reacts by starting geoSource tasks once
        // all three are non-null.
        paramsMediator = new d0_2();
        paramsMediator.l(longitude, new ValueObserver(this,ValueObserver.LONGITUDE));
        paramsMediator.l(latitude, new ValueObserver(this,ValueObserver.LATITUDE));
        paramsMediator.l(radius, new ValueObserver(this,ValueObserver.RADIUS));
        paramsMediator.f(visibilityObserver);
    }

    /**
     * Copies the edited filter values into the search state and starts the search.
     */
    @Override
    public final void refreshSearch() {
        boolean filterChanged = false;
        Boolean[] casted = (Boolean[]) categories.d();
        // Arrays.equals compares contents, so an unchanged copy counts as no change; on a
        // difference the local array object itself is handed to the state.
        if (!Arrays.equals((Object[]) formModel.state.amenityFlags.d(), casted)) {
            filterChanged = true;
            formModel.state.amenityFlags.k(casted);
        }
        SectorEntry amenitySelection = (SectorEntry) selectedAmenity.d();
        // SectorEntry is compared by reference, so an equal but distinct object still counts as a
        // change and is written back.
        if (formModel.state.sector.d() != amenitySelection) {
            filterChanged = true;
            formModel.state.sector.k(amenitySelection);
        }
        // This and the next three checks skip the write when the state value is null, so an edit
        // to such a field is neither stored nor counted. Example: state countryName "ab" against
        // keyword "abc" stores "abc" and sets filterChanged.
        if(formModel.state.specialties.d() != null && !formModel.state.specialties.d().equals(categoryList.d())) {
            filterChanged = true;
            formModel.state.specialties.k((List)categoryList.d());
        }
        if(formModel.state.sectors.d() != null && !formModel.state.sectors.d().equals(amenityList.d())) {
            filterChanged = true;
            formModel.state.sectors.k((List)amenityList.d());
        }
        String keyword = (String) searchText.d();
        if(formModel.state.countryName.d() != null && !formModel.state.countryName.d().equals(keyword)) {
            filterChanged = true;
            formModel.state.countryName.k(keyword);
        }
        Double price = (Double) priceRange.d();
        if(formModel.state.maxSaving.d() != null && !formModel.state.maxSaving.d().equals(price)) {
            filterChanged = true;
            formModel.state.maxSaving.k(price);
        }
        // this.keyword is the inherited field, not the local keyword read from searchText;
        // filterChanged tells updateFilters whether any of the six comparisons found a difference.
        formModel.updateFilters((String) this.keyword.d(),(Double) longitude.d(),(Double) latitude.d(),(Integer) radius.d(),filterChanged);
    }

}
