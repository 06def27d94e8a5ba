package app.search.model;

import app.coupon2.ImageKey;
import app.coupon2.OfferKind;
import app.util.Equality;

import java.util.Arrays;
import java.util.List;

/**
 * Snapshot of the search parameters, compared field by field to tell whether a new query differs
 * from the last one.
 */
public final class SearchCriteria {
    public String keyword;
    public Integer radius;
    public String countryName;
    public Boolean updating;
    public Boolean[] amenityFlags;
    public int page;
    public List specialties;
    public OfferKind sortMode;
    public List sectors;
    public ImageKey sortOption;
    public Double maxSaving;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SearchCriteria) {
            SearchCriteria sc = (SearchCriteria) obj;
            // amenityFlags is compared by content through Arrays.equals, so distinct arrays
            // holding the same flags still match.
            return Equality.areEqual(sc.keyword, this.keyword) &&
                    Equality.areEqual(sc.radius, this.radius) &&
                    Equality.areEqual(sc.countryName, this.countryName) &&
                    Arrays.equals(sc.amenityFlags, this.amenityFlags) &&
                    sc.page == this.page &&
                    Equality.areEqual(sc.specialties, this.specialties) &&
                    Equality.areEqual(sc.sortMode, this.sortMode) &&
                    Equality.areEqual(sc.sectors, this.sectors) &&
                    Equality.areEqual(sc.sortOption, this.sortOption) &&
                    Equality.areEqual(sc.maxSaving, this.maxSaving) &&
                    sc.updating == this.updating;
        }
        // Any other type, and null, is never equal.
        return false;
    }
}
