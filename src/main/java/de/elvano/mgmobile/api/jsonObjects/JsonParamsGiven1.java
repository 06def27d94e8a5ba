/*
 * Search parameters reported back in a coupon list response, nested in JsonCouponGetListData. Two
 * parallel groups exist: the search_ fields are strings except for the sector, while the q_ fields
 * hold the coordinates as doubles.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Information about given parameters of a api call.
 */
public class JsonParamsGiven1 {

    @b_2("search_branche")
    public int mSearchSector;

    @b_2("search_options")
    public String mSearchOptions;

    @b_2("search_sort")
    public String mSearchSort;

    @b_2("search_breite")
    public String mSearchLat;

    @b_2("search_laenge")
    public String mSearchLong;

    @b_2("search_distance")
    public String mSearchDistance;

    @b_2("search_location")
    public String mSearchLocation;

    @b_2("search_values")
    public String mSearchValue;

    /**
     * q_ counterparts of the search_ fields above; only the sector and coordinates differ in type
     * here.
     */
    @b_2("q_branche")
    public int mQSector;

    @b_2("q_laenge")
    public double mQLong;

    @b_2("q_breite")
    public double mQLat;

    @b_2("q_options")
    public String mQOptions;

    @b_2("q_sort")
    public String mQSort;

    @b_2("q_distance")
    public String mQDistance;

    @b_2("q_location")
    public String mQLocation;

    @b_2("q_values")
    public String mQValues;

}
