/*
 * Paging information for a coupon list response, nested in JsonCouponGetListData; the two per-page
 * counts arrive as strings while totals and page numbers are ints.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Information about the currently returned rows by an api call.
 */
public class JsonLimitRows {

    @b_2("number_of_rows")
    public int mNumberOfRows;

    @b_2("number_of_rows_on_page")
    public String mNumberOfRowsOnPage;

    @b_2("number_of_rows_per_page")
    public String mNumberOfRowsPerPage;

    @b_2("number_of_pages")
    public int mNumberOfPages;

    @b_2("current_page_number")
    public int mCurrentPageNumber;

    @b_2("display_range")
    public int mDisplayRange;

}
