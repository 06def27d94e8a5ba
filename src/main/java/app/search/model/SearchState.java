/*
 * Bundle of e0_2 holders, one per search form parameter, shared through SearchFormModel.state;
 * most mirror a SearchCriteria field, with longitude, latitude and sector added and no page.
 */
package app.search.model;

import androidx.lifecycle.e0_2;

import app.coupon2.ImageKey;
import app.coupon2.OfferKind;
import app.sector.SectorEntry;

import java.util.List;

public final class SearchState {
    public final e0_2<String> keyword = new e0_2<>();
    public final e0_2<Double> longitude = new e0_2<>();
    public final e0_2<Double> latitude = new e0_2<>();
    public final e0_2<Integer> radius = new e0_2<>();
    public final e0_2<String> countryName = new e0_2<>();
    public final e0_2<Boolean[]> amenityFlags = new e0_2<>();
    public final e0_2<SectorEntry> sector = new e0_2<>();
    public final e0_2<List> specialties = new e0_2<>();
    public final e0_2<List> sectors = new e0_2<>();
    public final e0_2<OfferKind> sortMode = new e0_2<>();
    public final e0_2<ImageKey> sortOption = new e0_2<>();
    public final e0_2<Double> maxSaving = new e0_2<>();
    public final e0_2<Boolean> updating = new e0_2<>();

    /**
     * Four distance choices in ascending order, starting at 0.0.
     */
    public static final Double[] DISTANCE_STEPS = { 0.0, 10.0, 20.0, 30.0 };
}
