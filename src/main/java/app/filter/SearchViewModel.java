/*
 * View model holding the search screen's place fields: keyword, longitude, latitude and radius.
 * Each field gets a LiveDataForwarder built in the constructor; attachObservers passes these to f
 * on the matching SearchFormModel state fields and onCleared passes the same instances to j.
 * formModel must be assigned before attachObservers, onCleared, refreshSearch or saveLocation run,
 * since all of them read it.
 */
package app.filter;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModel;

import de.elvano.mgmobile.geoDb.GeoTable;

import api.repository.CouponViewModel;

import app.coupon.ui.LiveDataForwarder;
import app.coupons.CouponRepository;
import app.functions.MappingFunction;
import app.livedata.LiveDataTransforms;
import app.search.model.SearchFormModel;

public class SearchViewModel extends ViewModel {

    public final String TAG = getClass().getCanonicalName();

    public CouponRepository searchRepository;
    public CouponViewModel geoSource;

    public d0_2 userLocationFlag;
    public e0_2 userLocation;

    /**
     * Search form state
     */
    public SearchFormModel formModel;

    /*  Request parameter live data */

    public final LiveDataForwarder keywordForwarder;
    public final e0_2 keyword = new e0_2();
    public final LiveDataForwarder longitudeForwarder;
    public final e0_2 longitude = new e0_2();
    public final LiveDataForwarder latitudeForwarder;
    public final e0_2 latitude = new e0_2();
    public final LiveDataForwarder radiusForwarder;
    /**
     * Only the radius holder is built with an initial argument, 1.
     */
    public final e0_2 radius = new e0_2(1);

    public e0_2 radiusEnabled = new e0_2();

    public SearchViewModel() {
        keywordForwarder = new LiveDataForwarder(keyword, 2);
        longitudeForwarder = new LiveDataForwarder(longitude, 3);
        latitudeForwarder = new LiveDataForwarder(latitude, 4);
        radiusForwarder = new LiveDataForwarder(radius, 5);
    }

    @Override
    public void onCleared() {
        formModel.state.keyword.j(keywordForwarder);
        formModel.state.longitude.j(longitudeForwarder);
        formModel.state.latitude.j(latitudeForwarder);
        formModel.state.radius.j(radiusForwarder);
    }

    public void attachObservers() {
        formModel.state.keyword.f(keywordForwarder);
        // The radius comes before the place, so that the form's requests around the place take it.
        formModel.state.radius.f(radiusForwarder);
        formModel.state.longitude.f(longitudeForwarder);
        formModel.state.latitude.f(latitudeForwarder);
        // userLocation and userLocationFlag point to the form's own keywordState and sectorsLive
        // rather than to new holders.
        userLocation = formModel.keywordState;
        userLocationFlag = formModel.sectorsLive;
        radiusEnabled = LiveDataTransforms.map(formModel.state.sortMode, new MappingFunction(3));
    }

    public void refreshSearch() {
        // The radius goes through only when radiusEnabled holds true; otherwise 0 is passed, which
        // updateFilters treats as keep the stored radius. With radius 5 and radiusEnabled false,
        // the stored radius stays as it was.
        formModel.updateFilters(
                (String) keyword.d(),
                (Double) longitude.d(),
                (Double) latitude.d(),
                radiusEnabled.d() != null && (Boolean) radiusEnabled.d() ? (Integer) radius.d() : Integer.valueOf(0),
                false
        );
    }

    /**
     * Makes the chosen place the search location of the search form, which stores it.
     */
    public void saveLocation() {
        // Passing true as changed means updateFilters hands true to updating even when no field
        // differs; the radius is passed as it stands, whatever radiusEnabled holds.
        formModel.updateFilters((String) keyword.d(), (Double) longitude.d(), (Double) latitude.d(), (Integer) radius.d(), true);
    }

    public final void applyGeoTable(GeoTable table) {
        // The keyword becomes the table's toString text, next to its coordinates.
        keyword.k(table.toString());
        longitude.k(table.longitude);
        latitude.k(table.latitude);
    }

}
