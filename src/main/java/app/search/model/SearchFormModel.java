/*
 * Central state of the search form. The constructor seeds keyword, radius, longitude and latitude
 * from the saved search location and registers a PreferenceWriter on each, builds two switchMap
 * results from keywordState and specialtyState, seeds the sector map, then resets the filters and
 * raises the updating flag. resetFilters, setSortMode and updateFilters change the SearchState
 * fields afterwards.
 */
package app.search.model;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

import app.coupon2.ImageKey;
import app.coupon2.OfferKind;
import app.core2.EnumSupport;
import app.coupons.CouponQueryFunction;
import app.coupons.CouponRepository;
import app.livedata.LiveDataTransforms;
import preferences.AppPreferencesProvider;
import app.sector.SectorEntry;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;

import geo.query.GeoRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

final public class SearchFormModel {

    /**
     * Field initializers run before this body, so keywordState, sectorState, specialtyState and
     * state exist here even though they are declared below.
     */
    public SearchFormModel(AppPreferencesProvider prefs, GeoRepository geoQuery, CouponRepository queryvm, MainApplication activity) {
        e0_2<String> li = state.keyword;
        li.k(prefs.getSearchLocation().name);
        li.f(new PreferenceWriter(prefs, 0));

        sectorsLive = LiveDataTransforms.switchMap(keywordState, new CouponQueryFunction(geoQuery, 2));

        e0_2<Integer> rd = state.radius;
        // Clamps the saved distance to 1 through 99: 0 becomes 1, 150 becomes 99, 25 stays 25.
        rd.k(Math.min(Math.max(prefs.getSearchLocation().distance, 1), 99));
        rd.f(new PreferenceWriter(prefs, 1));

        // the sector map starts with the "all sectors" entry
        Map<Integer, String> su = new TreeMap<>();
        su.put(0, activity.getString(R.string.search_sector_name_all));
        // The map is placed before resetFilters runs, which reads key 0 of it for the default
        // sector.
        sectorState.k(su);

        specialtiesLive = LiveDataTransforms.switchMap(specialtyState, new CouponQueryFunction(queryvm, 1));
        specialtyState.k(new ArrayList());

        e0_2<Double> lọ = state.longitude;
        lọ.k(prefs.getSearchLocation().longitude);
        lọ.f(new PreferenceWriter(prefs, 2));

        e0_2<Double> lat = state.latitude;
        lat.k(prefs.getSearchLocation().latitude);
        lat.f(new PreferenceWriter(prefs, 3));

        resetFilters();
        notifySearchChanged();
    }

    public final d0_2 sectorsLive;
    public final e0_2<String> keywordState = new e0_2<>();
    public final e0_2<Map<Integer, String>> sectorState = new e0_2<>();

    public final d0_2 specialtiesLive;
    public final e0_2<ArrayList<CountrySpecialtiesTable>> specialtyState = new e0_2<>();

    public final SearchState state = new SearchState();

    public void resetFilters() {
        // One flag per EnumSupport.values(8) entry, the same count CategoryItem.buildCategories
        // produces, all false.
        Boolean[] amenityFlags = new Boolean[EnumSupport.values(8).length];
        Arrays.fill(amenityFlags, false);
        state.amenityFlags.k(amenityFlags);
        state.countryName.k("");
        keywordState.k("");
        // With no sector map yet, the sector field keeps whatever it held.
        if (sectorState.d() != null) {
            state.sector.k(new SectorEntry(sectorState.d().get(0), 0)); // All is default
        }
        state.specialties.k(new ArrayList(v0_2.p().values()));
        state.sectors.k(new ArrayList());
        state.sortMode.k(OfferKind.NORMAL);
        state.sortOption.k(new ImageKey("km01", R.string.overview_sort_distance));
        state.maxSaving.k(0.00);
    }

    public void setSortMode(OfferKind sortMode) {
        state.sortMode.i(sortMode);
        // Ordinal 4 gets the btime10 key with the bought-date title, 3 the wtime10 key with the
        // watchlist-date title, and every other ordinal the km01 distance key that resetFilters
        // also uses.
        switch (sortMode.ordinal()) {
            case 4: {
                state.sortOption.k(new ImageKey("btime10", R.string.overview_sort_date_bought));
                break;
            }
            case 3: {
                state.sortOption.k(new ImageKey("wtime10", R.string.overview_sort_date_watchlist));
                break;
            }
            default: {
                state.sortOption.k(new ImageKey("km01", R.string.overview_sort_distance));
                break;
            }
        }
        notifySearchChanged();
    }

    /**
     * This will trigger the observers, as well as update the state.
     */
    public void notifySearchChanged() {
        state.updating.k(true);
    }

    /**
     * This triggers the observers on changes and updates the state
     */
    public void updateFilters(String keyword, Double lng, Double lat, Integer radius, boolean changed) {
        // Each field is replaced only when its current value is non-null and differs; a null
        // current value keeps the new one out entirely. Example: passing the stored keyword and
        // coordinates with radius 0 and changed false leaves every field alone and passes false to
        // updating.
        if (state.keyword.d() != null && !state.keyword.d().equals(keyword)) {
            changed = true;
            state.keyword.i(keyword);
        }

        if (state.longitude.d() != null && !state.longitude.d().equals(lng)) {
            changed = true;
            state.longitude.i(lng);
        }

        if (state.latitude.d() != null && !state.latitude.d().equals(lat)) {
            changed = true;
            state.latitude.i(lat);
        }

        // a radius of 0 leaves the stored radius unchanged
        if (state.radius.d() != null && !state.radius.d().equals(radius) && radius != 0) {
            changed = true;
            state.radius.i(radius);
        }

        // The changed argument can only be raised here, never lowered, so a true from the caller
        // always reaches updating.
        state.updating.i(changed);
    }
}
