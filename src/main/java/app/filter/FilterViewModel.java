package app.filter;

import android.util.Log;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;

import app.coupon.ui.LiveDataForwarder;

import livedata.LiveDataMaps;

import mapping.MapFunction;

import selection.AmenitySelection;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the filter values while they are edited.
 */
public final class FilterViewModel extends SearchViewModel {

    public d0_2 mediator;

    /**
     * A null value counts as false, so the list is shown and a warning is logged.
     */
    public final void toggleAmenityListVisible() {
        if (amenityListVisible.getValue()!=null)
            amenityListVisible.postValue(!(Boolean) amenityListVisible.getValue());
        else {
            amenityListVisible.postValue(true);
            Log.w(tag, "switchShowAmenitiesText: getValue was null, but this should not happen");
        }
    }

    public final void toggleCategoryListVisible() {
        if (categoryListVisible.getValue()!=null)
            categoryListVisible.postValue(!(Boolean) categoryListVisible.getValue());
        else {
            categoryListVisible.postValue(true);
            Log.w(tag, "switchShowAmenitiesText: getValue was null, but this should not happen");
        }
    }

    public final String tag = FilterViewModel.class.getCanonicalName();
    public final e0_2 searchText = new e0_2<>();
    public final LiveDataForwarder searchTextSource = new LiveDataForwarder(searchText,6);
    public final e0_2 categories = new e0_2<>();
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
    /**
     * latitudeLive and zoomLive are assigned only in attachObservers and stay null before it runs.
     */
    public e0_2 latitudeLive;

    public e0_2 zoomLive;
    public final e0_2 amenityListVisible = new e0_2<>(false);
    public final e0_2 categoryListVisible = new e0_2<>(false);

    public d0_2 pickedCountLive;
    public d0_2 paramsMediator;
    public d0_2 resultCountLive;

    /**
     * This removes the forever observers that attachObservers registered, which would otherwise
     * outlive this model.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        formModel.state.keyword.removeObserver(searchTextSource);
        formModel.state.amenityFlags.removeObserver(categoriesObserver);
        formModel.state.sector.removeObserver(selectedAmenitySource);
        formModel.state.specialties.removeObserver(categoryListObserver);
        formModel.state.maxSaving.removeObserver(priceRangeSource);
        paramsMediator.removeObserver(visibilityObserver);
    }

    /**
     * The array is changed in place and the same instance is posted again. A null array or an
     * out-of-range position is only logged.
     */
    public final void setCategoryChecked(int position,boolean checked) {
        Boolean[] categoryArray = (Boolean[]) categories.getValue();
        if (categoryArray != null) {
            if (position >= 0 && position < categoryArray.length) {
                categoryArray[position] = checked;
                categories.postValue(categoryArray);
            }else Log.e(tag, "setCategories: given position was not on array. given:" + position + " length:" + categoryArray.length,new IllegalArgumentException());
        }else Log.w(tag, "setCategories: categoryArray is null",new NullPointerException());
    }

    /**
     * paramsMediator is built after the search-state observers. Observing it forever makes its
     * sources active, and their current values push true through it. If radius, longitude and
     * latitude are all set, that starts the two tasks right away.
     */
    @Override
    public final void attachObservers() {
        super.attachObservers();
        formModel.state.keyword.observeForever(searchTextSource);
        formModel.state.amenityFlags.observeForever(categoriesObserver);
        formModel.state.sector.observeForever(selectedAmenitySource);
        formModel.state.specialties.observeForever(categoryListObserver);
        formModel.state.maxSaving.observeForever(priceRangeSource);
        formModel.state.sectors.observeForever(amenityListObserver);

        zoomLive = formModel.sectorState;

        pickedCountLive = LiveDataMaps.map(formModel.state.sortMode, new MapFunction(4));
        resultCountLive = LiveDataMaps.map(categories, new MapFunction(5));

        mediator = formModel.specialtiesLive;
        latitudeLive = formModel.specialtyState;

        paramsMediator = new d0_2();
        paramsMediator.addSource(longitude, new ValueObserver(this,ValueObserver.LONGITUDE));
        paramsMediator.addSource(latitude, new ValueObserver(this,ValueObserver.LATITUDE));
        paramsMediator.addSource(radius, new ValueObserver(this,ValueObserver.RADIUS));
        paramsMediator.observeForever(visibilityObserver);
    }

    /**
     * Copies the edited filter values into the search state and starts the search.
     */
    @Override
    public final void refreshSearch() {
        // filterChanged becomes true if any field differs from the search state. Flags are
        // compared by content with Arrays.equals and the selection by reference. The remaining
        // fields are compared only when the state value is non-null, so a null state value is
        // never replaced.
        boolean filterChanged = false;
        Boolean[] casted = (Boolean[]) categories.getValue();
        if (!Arrays.equals((Object[]) formModel.state.amenityFlags.getValue(), casted)) {
            filterChanged = true;
            // setValue calls categoriesObserver, which stores a fresh clone in categories, so
            // later edits do not reach this array.
            formModel.state.amenityFlags.setValue(casted);
        }
        AmenitySelection amenitySelection = (AmenitySelection) selectedAmenity.getValue();
        if (formModel.state.sector.getValue() != amenitySelection) {
            filterChanged = true;
            formModel.state.sector.setValue(amenitySelection);
        }
        if(formModel.state.specialties.getValue() != null && !formModel.state.specialties.getValue().equals(categoryList.getValue())) {
            filterChanged = true;
            formModel.state.specialties.setValue((List)categoryList.getValue());
        }
        if(formModel.state.sectors.getValue() != null && !formModel.state.sectors.getValue().equals(amenityList.getValue())) {
            filterChanged = true;
            formModel.state.sectors.setValue((List)amenityList.getValue());
        }
        String keyword = (String) searchText.getValue();
        if(formModel.state.keyword.getValue() != null && !formModel.state.keyword.getValue().equals(keyword)) {
            filterChanged = true;
            formModel.state.keyword.setValue(keyword);
        }
        Double price = (Double) priceRange.getValue();
        if(formModel.state.maxSaving.getValue() != null && !formModel.state.maxSaving.getValue().equals(price)) {
            filterChanged = true;
            formModel.state.maxSaving.setValue(priceRange.getValue());
        }
        // updateFilters runs even when nothing changed; filterChanged tells it whether the filters
        // differ.
        formModel.updateFilters((String) this.keyword.getValue(),(Double) latitude.getValue(),(Double) longitude.getValue(),(Integer) radius.getValue(),filterChanged);
    }

}
