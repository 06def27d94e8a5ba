/*
 * Holds user account values and turns them into an OfflineListResponse through toUserCache, which
 * copies id and email, flattens the nested JsonUserPreferences and parses the comma-separated
 * group ids into a map. Fields not read there, such as mApiCookie and mIsAdmin, stay only on this
 * object.
 */
package de.elvano.mgmobile.api.jsonObjects;

import android.util.Log;

import cache.OfflineListResponse;

import j6.b_2;

public class JsonUserData {

    @b_2("user_id")
    public String mUserId;

    @b_2("user_email")
    public String mEmail;

    @b_2("user_apicookie")
    public String mApiCookie;

    @b_2("user_isadmin")
    public String mIsAdmin;

    @b_2("user_groupids")
    public String mGroupIds;

    @b_2("user_pref")
    public JsonUserPreferences mPreferences;

    @b_2("user_hasflat")
    public boolean mHasFlat;

    /**
     * Builds a new cache object on each call and leaves this object unchanged; bad numbers are
     * logged and skipped, not thrown.
     */
    public final OfflineListResponse toUserCache() {

        OfflineListResponse userCache = new OfflineListResponse();

        userCache.userId = mUserId;
        userCache.email = mEmail;
        // Without preferences, only user id, email, group ids and hasFlat are set.
        if (mPreferences != null) {
            userCache.firstName = mPreferences.mFirstName;
            userCache.lastName = mPreferences.mLastName;
            userCache.birthday = mPreferences.mBirthday;
            // A null budget leaves the cache value at its default instead of copying null.
            if (mPreferences.mAccountBudgetFloat!=null) {
                userCache.accountBudget = mPreferences.mAccountBudgetFloat;
            }
            userCache.street = mPreferences.mStreet;
            userCache.zip = mPreferences.mZip;
            userCache.location = mPreferences.mLocation;
            if (mPreferences.mFormOfAddress != null) {
                try {
                    userCache.formOfAddress = Integer.parseInt(mPreferences.mFormOfAddress);
                } catch (NumberFormatException e) {
                    // A non-numeric value such as "abc" is logged and formOfAddress keeps its
                    // default.
                    Log.w(null, "toUserCache: ", e);
                }
            }
            userCache.phone = mPreferences.mPhone;
            userCache.accountValidTo = mPreferences.mAccountValidTo;
            userCache.isAcceptTermsOfUse = mPreferences.mIsAcceptTermsOfUse != null && mPreferences.mIsAcceptTermsOfUse;
            // A set acceptance date also counts as accepted terms of use
            if (userCache.isAcceptTermsOfUse == false) {
                // An empty date string still leaves the flag false.
                userCache.isAcceptTermsOfUse = !(mPreferences.mAcceptTermsOfUseDate == null || mPreferences.mAcceptTermsOfUseDate.isEmpty());
            }
        }
        if (mGroupIds != null) {
            // Example: "3,7,x" stores 3 and 7 as true and logs "x"; parseInt doesn't trim, so " 7"
            // is skipped too.
            String[] groupIds = mGroupIds.split(",");
            for (String groupId : groupIds) {
                try {
                    userCache.groupIds.put(Integer.parseInt(groupId), true);
                } catch (NumberFormatException e) {
                    Log.d(null, "UserCache: GroupId is no Integer");
                }
            }
        }
        userCache.hasFlat = mHasFlat;

        return userCache;
    }
}
