/*
 * Holds, as one flat set of public annotated fields, the values that calls can carry: ids,
 * session, hash and checksum values, search, filter and paging options, user profile and bank
 * details, coupon values and payment settings. The class has no methods, so nothing enforces which
 * fields belong together, and any mix can be set. Fields left unassigned keep Java defaults: null
 * for each String, 0 for int and long, false for the boolean.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

public class JsonParamsGiven2 {

    /**
     * Int fields such as this one read 0 when never set, so a 0 can't be told apart from a missing
     * value.
     */
    @b_2("adrnr")
    public int mAdrnr;


    @b_2("qtid")
    public int mQtId;


    @b_2("callback")
    public String mCallback;

    @b_2("pay_leistung")
    public int mPayLeistung;

    @b_2("pay_type")
    public int mPayType;

    /**
     * Held as a long, unlike the int ids, so values past the int range fit.
     */
    @b_2("time")
    public long mTime;

    @b_2("vmg_id")
    public int mVmgId;

    @b_2("details")
    public String mDetails;

    @b_2("value")
    public String mValue;

    @b_2("spez")
    public String mSpez;

    @b_2("session_id")
    public String mSessionId;

    @b_2("hash")
    public String mHash;

    @b_2("verify_token")
    public String mVerifyToken;


    /**
     * Held as an int, while the hash, token and key fields around it are strings.
     */
    @b_2("apikey")
    public int mApiKey;

    @b_2("activation_coupon_offer")
    public String mActivationCouponOffer;

    @b_2("coupon_id")
    public long mCouponId;

    @b_2("user_id")
    public String mUserId;

    @b_2("md5")
    public String mMd5;

    @b_2("pkey")
    public String mPKey;

    @b_2("user_email")
    public String mUserEmail;

    @b_2("oswsid")
    public String mOswsId;

    @b_2("user_apicookie")
    public String mUserApiCookie;

    @b_2("code_value")
    public String mCodeValue;

    @b_2("action")
    public String mAction;

    @b_2("user_hash")
    public String mUserHash;

    @b_2("code_hash")
    public String mCodeHash;

    @b_2("code_checksum")
    public String mCodeChecksum;

    @b_2("validation_checksum")
    public String mValidationChecksum;


    @b_2("jqs")
    public String mJqs;

    @b_2("region_id")
    public String mRegionId;


    @b_2("user_location")
    public String muUerLocation;


    /**
     * Coordinates and distance are plain strings, so nothing here parses them or checks their
     * range.
     */
    @b_2("lat")
    public String mLat;

    @b_2("long")
    public String mLong;

    @b_2("distance")
    public String mDistance;

    @b_2("filters")
    public String mFilters;

    @b_2("filter_by")
    public String mFilterBy;

    /**
     * Paging and ordering values are strings as well, not numbers.
     */
    @b_2("page")
    public String mPage;

    @b_2("limit")
    public String mLimit;

    @b_2("searchstring")
    public String mSearchString;

    @b_2("order")
    public String mOrder;

    @b_2("order_by")
    public String mOrderBy;

    @b_2("group_by")
    public String mGroupBy;

    @b_2("format")
    public String mFormat;

    @b_2("function")
    public String mFunction;

    @b_2("status")
    public String mStatus;

    @b_2("field_name")
    public String mFieldName;

    @b_2("id")
    public String mId;

    @b_2("short")
    public String mShort;

    /**
     * Primitive boolean, so it is false whenever a caller does not set it.
     */
    @b_2("htmloutput")
    public boolean mHtmlOutput;


    @b_2("user_password")
    public String mUserPassword;


    @b_2("gift_code")
    public String mGiftCode;

    @b_2("pdata")
    public String mPData;

    @b_2("user_firstname")
    public String mUserFirstName;

    @b_2("user_lastname")
    public String mUserLastName;

    /**
     * These acceptance flags are ints rather than booleans, so 0 is the unset value.
     */
    @b_2("user_acceptagb")
    public int mUserAcceptAgb;

    @b_2("user_acceptnews")
    public int mUserAcceptNews;

    @b_2("user_acceptprivacy")
    public int mUserAcceptPrivacy;

    @b_2("user_gender")
    public String mUserGender;

    @b_2("user_street")
    public String mUserStreet;

    @b_2("user_zip")
    public String mUserZip;

    @b_2("user_phone")
    public String mUserPhone;

    @b_2("user_birthday")
    public String mUserBirthday;

    @b_2("user_passwordnew")
    public String mUserPasswordNew;

    @b_2("user_emailnew")
    public String mUserEmailNew;

    @b_2("m_id")
    public String mMId;

    @b_2("mail_subject")
    public String mMailSubject;

    @b_2("devaluate_pin")
    public String mDevaluatePin;

    @b_2("category")
    public String mCategory;

    @b_2("out")
    public String mOut;

    @b_2("news_id")
    public String mNewsId;

    @b_2("pay_engine")
    public String mPayEngine;

    @b_2("mail_text")
    public String mMailText;

    @b_2("user_vote")
    public String mUserVote;

    @b_2("memo_text")
    public String mMemoText;

    @b_2("coupon_offer")
    public String mCouponOffer;

    @b_2("bankleitzahl")
    public String mBankleitzahl;

    @b_2("kontonummer")
    public String mKontonummer;

    @b_2("kontoinhaber")
    public String mKontoinhaber;

    @b_2("bank")
    public String mBank;

    /**
     * Call time bounds are ints and nothing here checks that the start comes before the end.
     */
    @b_2("user_calltimefrom")
    public int mUserCallTimeFrom;

    @b_2("user_calltimeto")
    public int mUserCallTimeTo;

    /**
     * The field name differs from its key, so renaming the field leaves the key unchanged.
     */
    @b_2("branche")
    public int mSector;

    @b_2("zip")
    public String mZip;

    @b_2("user_termsofuse")
    public int mUserTermsOfUse;

    @b_2("debug_info_allow")
    public int mDebugInfoAllow;
}
