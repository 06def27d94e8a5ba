package app.search.model;

import androidx.lifecycle.MutableLiveData;

import app.coupon2.ImageKey;
import app.coupon2.OfferKind;
import app.sector.SectorEntry;

import java.util.List;

/**
 * Search form state held as separate live values, so each field can be observed and persisted on
 * its own.
 */
public final class SearchState {
    public final MutableLiveData<String> keyword = new MutableLiveData<>();
    public final MutableLiveData<Double> longitude = new MutableLiveData<>();
    public final MutableLiveData<Double> latitude = new MutableLiveData<>();
    public final MutableLiveData<Integer> radius = new MutableLiveData<>();
    public final MutableLiveData<String> countryName = new MutableLiveData<>();
    public final MutableLiveData<Boolean[]> amenityFlags = new MutableLiveData<>();
    public final MutableLiveData<SectorEntry> sector = new MutableLiveData<>();
    public final MutableLiveData<List> specialties = new MutableLiveData<>();
    public final MutableLiveData<List> sectors = new MutableLiveData<>();
    public final MutableLiveData<OfferKind> sortMode = new MutableLiveData<>();
    public final MutableLiveData<ImageKey> sortOption = new MutableLiveData<>();
    public final MutableLiveData<Double> maxSaving = new MutableLiveData<>();
    public final MutableLiveData<Boolean> updating = new MutableLiveData<>();

    /**
     * Four steps that start at 0.0. That is the same value resetFilters gives maxSaving, which
     * SearchObserver shows as no saving text.
     */
    public static final Double[] DISTANCE_STEPS = { 0.0, 10.0, 20.0, 30.0 };
}
