/*
 * Builds the API request that fetches one coupon, picking the lookup by priority: a non-empty code
 * wins, then a non-empty checksum and hash pair, else the coupon ID. Every variant asks for the
 * minimal output form.
 */
package de.elvano.mgmobile.api;

import de.elvano.mgmobile.helper.APIRequest;

public class APICoupon {
    public static APIRequest getCouponRequest(Integer couponID, String checksum, String hash, String code) {
        APIRequest ar = null;
        if(code != null && code.length() > 0) {
            // Coupon code has been passed - use it
            ar = new APIRequest("coupon", "getbycode");
            ar.addParameter("code_value", code);

        } else if(checksum != null && hash != null && checksum.length() > 0 && hash.length() > 0) {
            // Checksum and hash have been passed - use them
            ar = new APIRequest("coupon", "getbychecksumhash");
            ar.addParameter("code_checksum", checksum);
            ar.addParameter("code_hash", hash);

        } else {
            // Use default request
            ar = new APIRequest("coupon", "getcouponbyid");
            // Reached when code is empty and at least one of checksum or hash is null or empty;
            // couponID is passed on unchecked.
            ar.addParameter("coupon_id", couponID);
        }
        ar.addParameter("out", "min");
        return ar;
    }
}
