/*
 * Value object gathering one search's parameters: keyword, radius, country, amenity flags, page,
 * specialties, sectors, sort settings and maximum saving. Two instances are equal when every field
 * matches.
 */
package app.search.model;

import app.coupon2.ImageKey;
import app.coupon2.OfferKind;


import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class SearchCriteria {
    public String keyword;
    public Integer radius;
    public String countryName;
    public Boolean updating;
    /**
     * Compared by content in equals through Arrays.equals, so two separate arrays with the same
     * flags are equal.
     */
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
            // Fields are compared with Objects.equals, so two nulls count as equal, and the lists
            // compare through their own equals.
            return Objects.equals(sc.keyword, this.keyword) &&
                    Objects.equals(sc.radius, this.radius) &&
                    Objects.equals(sc.countryName, this.countryName) &&
                    Arrays.equals(sc.amenityFlags, this.amenityFlags) &&
                    sc.page == this.page &&
                    Objects.equals(sc.specialties, this.specialties) &&
                    Objects.equals(sc.sortMode, this.sortMode) &&
                    Objects.equals(sc.sectors, this.sectors) &&
                    Objects.equals(sc.sortOption, this.sortOption) &&
                    Objects.equals(sc.maxSaving, this.maxSaving) &&
                    sc.updating == this.updating;
        }
        return false;
    }
}
