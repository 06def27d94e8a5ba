/*
 * Holds a user's profile, account and saved search values, mostly as strings.
 * JsonUserData.toUserCache reads the name, address, phone, birthday, budget, validity, form of
 * address and terms-of-use fields from it, and none of the search or privacy fields.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

public class JsonUserPreferences {

    @b_2("firstname")
    public String mFirstName;

    @b_2("lastname")
    public String mLastName;

    @b_2("birthday")
    public String mBirthday;

    @b_2("konto_budget")
    public String mAccountBudget;

    /**
     * Boxed, so it can be null; toUserCache copies it only when present.
     */
    @b_2("konto_budget_float")
    public Float mAccountBudgetFloat;

    @b_2("konto_validto")
    public String mAccountValidTo;

    @b_2("konto_type")
    public String mAccountType;

    @b_2("street")
    public String mStreet;

    @b_2("zip")
    public String mZip;

    @b_2("location")
    public String mLocation;

    @b_2("search_values")
    public String mSearchValues;

    @b_2("search_location")
    public String mSearchLocation;

    @b_2("search_breite")
    public String mSearchLat;

    @b_2("search_laenge")
    public String mSearchLong;

    @b_2("search_distance")
    public String mSearchDistance;

    /**
     * Kept as text; toUserCache parses it to an int and skips non-numeric values.
     */
    @b_2("formofaddress")
    public String mFormOfAddress;

    @b_2("acceptnews")
    public String mAcceptNews;

    @b_2("acceptprivacy")
    public Boolean mIsAcceptPrivacy;

    /**
     * toUserCache treats null as not accepted unless the terms-of-use date is non-empty.
     */
    @b_2("accepttermsofuse")
    public Boolean mIsAcceptTermsOfUse;

    @b_2("phone")
    public String mPhone;

    @b_2("acceptprivacy_date")
    public String mAcceptPrivacyDate;

    @b_2("accepttermsofuse_date")
    public String mAcceptTermsOfUseDate;

}
