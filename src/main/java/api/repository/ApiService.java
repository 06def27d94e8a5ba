package api.repository;

import de.elvano.mgmobile.api.jsonObjects.JsonConfigStatus;
import de.elvano.mgmobile.api.jsonObjects.JsonCouponDevaluated;
import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetByCode;
import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetById;
import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetList;
import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetSections;
import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetSpec;
import de.elvano.mgmobile.api.jsonObjects.JsonDefaultResponse;
import de.elvano.mgmobile.api.jsonObjects.JsonGetCountryFlag;
import de.elvano.mgmobile.api.jsonObjects.JsonGetLoadOpts;
import de.elvano.mgmobile.api.jsonObjects.JsonGetMail;
import de.elvano.mgmobile.api.jsonObjects.JsonInformation;
import de.elvano.mgmobile.api.jsonObjects.JsonKlarnaAuthorize;
import de.elvano.mgmobile.api.jsonObjects.JsonPayLoad;
import de.elvano.mgmobile.api.jsonObjects.JsonPayPalInit;
import de.elvano.mgmobile.api.jsonObjects.JsonPaymentActivateGiftCode;
import de.elvano.mgmobile.api.jsonObjects.JsonPaymentBuyAsUser;
import de.elvano.mgmobile.api.jsonObjects.JsonPaymentGetPayments;
import de.elvano.mgmobile.api.jsonObjects.JsonSofortGetPaymentUrl;
import de.elvano.mgmobile.api.jsonObjects.JsonSymbolLegendShort;
import de.elvano.mgmobile.api.jsonObjects.JsonUserLogin;
import de.elvano.mgmobile.api.jsonObjects.JsonVoteGetData;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for the api4 endpoints.
 */
public interface ApiService {
    /**
     * Info from GetUserData.
     *
     * @param oswsId Session id, if needed
     * @return user data
     */
    @GET("api4?action=user&function=getuserdata")
    Call<JsonUserLogin> getUserData(@Query("oswsid") String oswsId);

    /**
     * Login initiation.
     *
     * @param oswsId    Session id, if needed
     * @param username  User email
     * @param password  User password
     * @param apiCookie Api cookie
     * @return login response
     */
    @FormUrlEncoded
    @POST("api4?action=user&function=login")
    Call<JsonUserLogin> login(@Field("oswsid") String oswsId, @Field("user_email") String username, @Field("user_password") String password, @Field("user_apicookie") String apiCookie);

    /**
     * Logout.
     *
     * @param oswsId Session id, if needed
     * @return logout response
     */
    @GET("api4?action=user&function=logout")
    Call<JsonDefaultResponse> logout(@Query("oswsid") String oswsId);

    /**
     * Info from impressum.
     *
     * @param oswsId Session id, if needed
     * @return json info from impressum
     */
    @GET("api4?action=content&function=impressum")
    Call<JsonInformation> getImpressum(@Query("oswsid") String oswsId);

    /**
     * Info from content (Agb).
     *
     * @param oswsId Session id, if needed
     * @return json info of terms of service
     */
    @GET("api4?action=content&function=agb")
    Call<JsonInformation> getTermsOfService(@Query("oswsid") String oswsId);

    /**
     * Info from content (datenschutz).
     *
     * @param oswsId Session id, if needed
     * @return json info from content
     */
    @GET("api4?action=content&function=datenschutz")
    Call<JsonInformation> getPrivacyPolicy(@Query("oswsid") String oswsId);

    /**
     * Info from content (regeln).
     *
     * @param oswsId Session id, if needed
     * @return json info from content
     */
    @GET("api4?action=content&function=regeln")
    Call<JsonInformation> getRules(@Query("oswsid") String oswsId);

    /**
     * Info from content (regeln_short).
     *
     * @param oswsId Session id, if needed
     * @return json info from content
     */
    @GET("api4?action=content&function=regeln_short")
    Call<JsonInformation> getRulesShort(@Query("oswsid") String oswsId);

    /**
     * Info from content (widerruf).
     *
     * @param oswsId Session id, if needed
     * @return json info from content
     */
    @GET("api4?action=content&function=widerruf")
    Call<JsonInformation> getRevocationInfo(@Query("oswsid") String oswsId);

    /**
     * Info from content (legende).
     *
     * @param oswsId Session id, if needed
     * @return json info from content
     */
    @GET("api4?action=content&function=legende")
    Call<JsonInformation> getLegend(@Query("oswsid") String oswsId);

    /**
     * Info from content (faq).
     *
     * @param oswsId Session id, if needed
     * @return json info from content
     */
    @GET("api4?action=content&function=faq")
    Call<JsonInformation> getFaq(@Query("oswsid") String oswsId);

    /**
     * Info from content (approules).
     *
     * @param oswsId Session id, if needed
     * @return json info from content
     */
    @GET("api4?action=content&function=getapprules")
    Call<JsonInformation> getAppRules(@Query("oswsid") String oswsId);

    /**
     * Info from getcoupons.
     *
     * @param oswsId     Session id, if needed
     * @param distance   Radius around location
     * @param branche    Branch id
     * @param limit      Limit of returned coupons in one page
     * @param page       The offset of returned coupon pages (limit * page)
     * @param category   Category aka branches
     * @param lat        Latitude
     * @param lon        Longitude
     * @param offerType  The type of offer
     * @param order      Sort order
     * @param details    Description length
     * @param spec       Limit coupons by service
     * @param filters    Filters
     * @param couponName Limit coupons by name
     * @param amount     Maximum savings
     * @return json info from getcoupons
     */
    @GET("api4?action=coupon&function=getlist")
    Call<JsonCouponGetList> getCouponList(@Query("oswsid") String oswsId,
                                          @Query("distance") Integer distance,
                                          @Query("branche") Integer branche,
                                          @Query("limit") int limit,
                                          @Query("page") int page,
                                          @Query("category") String category,
                                          @Query("lat") Double lat,
                                          @Query("long") Double lon,
                                          @Query("out") String offerType,
                                          @Query("order") String order,
                                          @Query("details") String details,
                                          @Query("spez") String spec,
                                          @Query("filters") String filters,
                                          @Query("coupon_name") String couponName,
                                          @Query("max_savings") Double amount);

    /**
     * Info from getcoupons by categories.
     *
     * @param oswsId    Session id, if needed
     * @param limit     Limit of returned coupons in one page
     * @param category  Category aka branches
     * @param offerType The type of offer
     * @return json info from getcoupons
     */
    @GET("api4?action=coupon&function=getlist")
    Call<JsonCouponGetList> getCouponListByCategory(@Query("oswsid") String oswsId, @Query("limit") int limit, @Query("category") String category, @Query("out") String offerType);

    /**
     * Info from getcountryflag.
     *
     * @param oswsId         Session id, if needed
     * @param billingCountry Country
     * @return json info from getcountryflag
     */
    @GET("api4?action=coupon&function=getcountryflag")
    Call<JsonGetCountryFlag> getCountryFlag(@Query("oswsid") String oswsId, @Query("country") String billingCountry);

    /**
     * Info from coupon fast search by value.
     *
     * @param oswsId        session id, if needed
     * @param code_checksum code id in the checksum
     * @param code_hash     hash value
     * @return json info from codevalidation
     */
    @GET("api4?action=coupon&function=getbychecksumhash")
    Call<JsonCouponGetByCode> getCouponByChecksumHash(@Query("oswsid") String oswsId, @Query("code_checksum") String code_checksum, @Query("code_hash") String code_hash);

    /**
     * Info from coupon fast search by offer number.
     *
     * @param oswsId          Session id, if needed
     * @param coupon_offernum offer number
     * @return json info from codevalidation
     */
    @GET("api4?action=coupon&function=getbycode")
    Call<JsonCouponGetByCode> getCouponByCode(@Query("oswsid") String oswsId, @Query("code_value") String coupon_offernum);

    /**
     * Info about lock status.
     *
     * @param oswsId Session id, if needed
     * @return json info about locked status
     */
    @GET("api4?action=config&function=status")
    Call<JsonConfigStatus> getConfigStatus(@Query("oswsid") String oswsId);

    /**
     * Info about lock status with version number.
     *
     * @param oswsId      Session id, if needed
     * @param app_version app version
     * @return json info about locked status
     */
    @GET("api4?action=config&function=checkversion")
    Call<JsonConfigStatus> checkAppVersion(@Query("oswsid") String oswsId, @Query("app_version") String app_version);

    /**
     * Info about coupon specs around a location.
     *
     * @param oswsId       session id, if needed
     * @param distance     radius for search
     * @param current_lat  current user latitude
     * @param current_long current user longitude
     * @return json info from getspec
     */
    @GET("api4?action=coupon&function=getspec")
    Call<JsonCouponGetSpec> getCouponSpec(@Query("oswsid") String oswsId, @Query("distance") int distance, @Query("lat") double current_lat, @Query("long") double current_long);

    /**
     * Info about branches around a location.
     *
     * @param oswsId       session id, if needed
     * @param distance     radius for search
     * @param current_lat  current user latitude
     * @param current_long current user longitude
     * @return json info from getbranches
     */
    @GET("api4?action=coupon&function=getbranches")
    Call<JsonCouponGetSections> getBranches(@Query("oswsid") String oswsId, @Query("distance") int distance, @Query("lat") double current_lat, @Query("long") double current_long);

    /**
     * Info from buying a coupon.
     *
     * @param oswsId   session id, if needed
     * @param couponId coupon id
     * @return json info about the purchase
     */
    @GET("api4?action=payment&function=buycouponasuser")
    Call<JsonPaymentBuyAsUser> buyCouponAsUser(@Query("oswsid") String oswsId, @Query("coupon_id") long couponId);

    /**
     * Info about rating.
     *
     * @param oswsId        session id, if needed
     * @param code_checksum code id in the checksum
     * @param code_hash     hash value
     * @return json info from get vote
     */
    @GET("api4?action=vote&function=getdata")
    Call<JsonVoteGetData> getVoteData(@Query("oswsid") String oswsId, @Query("code_checksum") String code_checksum, @Query("code_hash") String code_hash);

    /**
     * Activitate giftcode.
     *
     * @param oswsId    session id, if needed
     * @param gift_code code to send
     * @return json info from activategiftcode
     */
    @FormUrlEncoded
    @POST("api4?action=payment&function=activategiftcode")
    Call<JsonPaymentActivateGiftCode> activateGiftCode(@Query("oswsid") String oswsId, @Field("gift_code") String gift_code);

    /**
     * Get mail data.
     *
     * @param oswsId Session id, if needed
     * @return mail data
     */
    @GET("api4?action=mail&function=getgrmaildata")
    Call<JsonGetMail> getMailData(@Query("oswsid") String oswsId);

    /**
     * Send mail.
     *
     * @param oswsId           Session id, if needed
     * @param function         Default contact, couponcontact or complaint
     * @param coupon_id        Coupon id if coupon function
     * @param user_email       User email
     * @param user_gender      Gender as int
     * @param user_firstname   First name
     * @param user_lastname    Second name
     * @param user_street      Street with number
     * @param user_zip         Zip code
     * @param user_location    City
     * @param user_phone       Phonenumber
     * @param user_calltimefr  Call time from
     * @param user_calltimeto  Call time to
     * @param mail_subject     Mail subject
     * @param mail_text        Text
     * @param debug_info_allow 1 if debug info is allowed
     * @return Json response, true if success
     */
    @FormUrlEncoded
    @POST("api4?action=mail")
    Call<JsonDefaultResponse> sendMail(@Query("function") String function,
                                       @Query("oswsid") String oswsId,
                                       @Field("coupon_id") Long coupon_id,
                                       @Field("user_email") String user_email,
                                       @Field("user_gender") int user_gender,
                                       @Field("user_firstname") String user_firstname,
                                       @Field("user_lastname") String user_lastname,
                                       @Field("user_street") String user_street,
                                       @Field("user_zip") String user_zip,
                                       @Field("user_location") String user_location,
                                       @Field("user_phone") String user_phone,
                                       @Field("user_calltimefrom") String user_calltimefr,
                                       @Field("user_calltimeto") String user_calltimeto,
                                       @Field("mail_subject") String mail_subject,
                                       @Field("mail_text") String mail_text,
                                       @Field("debug_info_allow") int debug_info_allow);

    /**
     * Get payload.
     *
     * @param oswsId           Session id, if needed
     * @param pay_type         Payment type
     * @param pay_leistung     Service
     * @param user_acceptagb   0/1 to accept agb
     * @param user_acceptprivt 0/1 to accept privacy agreement
     * @return payload packet
     */
    @GET("api4?action=payment&function=payload")
    Call<JsonPayLoad> getPayload(@Query("oswsid") String oswsId,
                                 @Query("pay_type") int pay_type,
                                 @Query("pay_leistung") int pay_leistung,
                                 @Query("user_acceptagb") int user_acceptagb,
                                 @Query("user_acceptprivacy") int user_acceptprivt);

    /**
     * Places a Klarna order for one service using the token from the Klarna flow. The Java
     * parameter is named option but is sent as leistung_id, the same key the Sofort and PayPal
     * requests use for the service id. Unlike those requests, it sends no terms or privacy
     * acceptance flags. Like every request here, Retrofit leaves out a query parameter whose value
     * is null, so a null session id or token sends no oswsid or token key.
     */
    @GET("api4?action=payment&function=klarnaplaceorder")
    Call<JsonKlarnaAuthorize> placeKlarnaOrder(@Query("oswsid") String oswsId, @Query("token") String token, @Query("leistung_id") int option);

    /**
     * Get sofort payment url.
     *
     * @param oswsId           Session id, if needed
     * @param leistung_id      Service id
     * @param user_acceptagb   0/1 to accept agb
     * @param user_acceptprivt 0/1 to accept privacy agreement
     * @return payment url
     */
    @GET("api4?action=payment&function=sofortgetpaymenturl")
    Call<JsonSofortGetPaymentUrl> getSofortPaymentUrl(@Query("oswsid") String oswsId,
                                                      @Query("leistung_id") int leistung_id,
                                                      @Query("user_acceptagb") int user_acceptagb,
                                                      @Query("user_acceptprivacy") int user_acceptprivt);

    /**
     * Init PayPal payload.
     *
     * @param oswsId           Session id, if needed
     * @param leistung_id      Service id
     * @param user_acceptagb   0/1 to accept agb
     * @param user_acceptprivt 0/1 to accept privacy agreement
     * @return payload packet
     */
    @GET("api4?action=payment&function=paypalinitpayload")
    Call<JsonPayPalInit> initPayPalPayload(@Query("oswsid") String oswsId,
                                           @Query("leistung_id") int leistung_id,
                                           @Query("user_acceptagb") int user_acceptagb,
                                           @Query("user_acceptprivacy") int user_acceptprivt);

    /**
     * Get loadopts.
     *
     * @param oswsId Session id, if needed
     * @return json info from getloadopts
     */
    @GET("api4?action=payment&function=getloadopts")
    Call<JsonGetLoadOpts> getLoadOptions(@Query("oswsid") String oswsId);

    /**
     * Get getpayments.
     *
     * @param oswsId        Session id, if needed
     * @param page          page
     * @param results_limit results limit
     * @param opt           pay opt
     * @return payments
     */
    @GET("api4?action=payment&function=getpayments")
    Call<JsonPaymentGetPayments> getPayments(@Query("oswsid") String oswsId, @Query("page") int page, @Query("limit") int results_limit, @Query("out") String opt);

    /**
     * Get dropdown symbol legend.
     *
     * @param oswsId Session id, if needed
     * @return json info from symbollegende_short
     */
    @GET("api4?action=content&function=symbollegende_short")
    Call<JsonSymbolLegendShort> getSymbolLegendShort(@Query("oswsid") String oswsId);

    /**
     * Get single coupon by id.
     *
     * @param oswsId    Session id, if needed
     * @param coupon_id coupon id
     * @param details   output type
     * @return json info from getbyid
     */
    @GET("api4?action=coupon&function=getbyid")
    Call<JsonCouponGetById> getCouponById(@Query("oswsid") String oswsId, @Query("coupon_id") long coupon_id, @Query("out") String details);

    /**
     * Remove coupon from watchlist.
     *
     * @param oswsId    session id, if needed
     * @param coupon_id coupon id
     * @return json info from removefromwatchlist
     */
    @GET("api4?action=coupon&function=removefromwatchlist")
    Call<JsonDefaultResponse> removeFromWatchlist(@Query("oswsid") String oswsId, @Query("coupon_id") long coupon_id);

    /**
     * Add coupon to watchlist.
     *
     * @param oswsId    session id, if needed
     * @param coupon_id coupon id
     * @return json info from addtowatchlist
     */
    @GET("api4?action=coupon&function=addtowatchlist")
    Call<JsonDefaultResponse> addToWatchlist(@Query("oswsid") String oswsId, @Query("coupon_id") long coupon_id);

    /**
     * Place coupon vote.
     *
     * @param oswsId        session id, if needed
     * @param code_checksum code id in the checksum
     * @param code_hash     hash value
     * @param vote          vote value
     * @return json info about voting
     */
    @GET("api4?action=vote&function=set")
    Call<JsonDefaultResponse> setVote(@Query("oswsid") String oswsId, @Query("code_checksum") String code_checksum, @Query("code_hash") String code_hash, @Query("user_vote") float vote);

    /**
     * Delete coupon rating.
     *
     * @param oswsId        session id, if needed
     * @param code_checksum code id in the checksum
     * @param code_hash     hash value
     * @return json info about voting
     */
    @GET("api4?action=vote&function=delete")
    Call<JsonDefaultResponse> deleteVote(@Query("oswsid") String oswsId, @Query("code_checksum") String code_checksum, @Query("code_hash") String code_hash);

    /**
     * Devaluate a bought coupon.
     *
     * @param oswsId          session id, if needed
     * @param code_checksum   code id in the checksum
     * @param code_hash       hash value
     * @param devaluate_offer The offernumber
     * @param devaluate_pin   The devaluate pin
     * @return json info about devaluation
     */
    @GET("api4?action=coupon&function=devaluate")
    Call<JsonCouponDevaluated> devaluateCoupon(@Query("oswsid") String oswsId, @Query("code_checksum") String code_checksum, @Query("code_hash") String code_hash, @Query("devaluate_offer") String devaluate_offer, @Query("devaluate_pin") String devaluate_pin);

    /**
     * Request a new password.
     *
     * @param oswsId     Session id, if needed
     * @param user_email user email
     */
    @FormUrlEncoded
    @POST("api4?action=user&function=requestpassword")
    Call<JsonDefaultResponse> requestPassword(@Query("oswsid") String oswsId, @Field("user_email") String user_email);

    /**
     * Info about registration.
     *
     * @param oswsId          session id
     * @param user_email      user email
     * @param user_password   password
     * @param user_gender     gender as int
     * @param user_firstname  first name
     * @param user_lastname   the name
     * @param user_street     user street
     * @param user_zip        user zip
     * @param user_location   user location
     * @param user_birthdate  user birthday
     * @param user_termsofuse if terms of use (agb)
     * @param user_acceptpr   if privacy disclosure accepted
     * @param user_phone      user phone number
     * @param gift_code       gift code
     * @param user_acceptnews user news opt
     */
    @FormUrlEncoded
    @POST("api4?action=user&function=register")
    Call<JsonDefaultResponse> registerUser(@Query("oswsid") String oswsId,
                                           @Field("user_email") String user_email,
                                           @Field("user_password") String user_password,
                                           @Field("user_gender") int user_gender,
                                           @Field("user_firstname") String user_firstname,
                                           @Field("user_lastname") String user_lastname,
                                           @Field("user_street") String user_street,
                                           @Field("user_zip") String user_zip,
                                           @Field("user_location") String user_location,
                                           @Field("user_birthday") String user_birthdate,
                                           @Field("user_termsofuse") int user_termsofuse,
                                           @Field("user_acceptprivacy") int user_acceptpr,
                                           @Field("user_phone") String user_phone,
                                           @Field("gift_code") String gift_code,
                                           @Field("user_acceptnews") int user_acceptnews);

    /**
     * Set user data.
     *
     * @param oswsId        session id
     * @param user_password user password
     * @param user_street   user street
     * @param user_zip      user zip
     * @param user_location user location
     * @param user_phone    user phone number
     */
    @FormUrlEncoded
    @POST("api4?action=user&function=setuserdata")
    Call<JsonDefaultResponse> setUserData(@Query("oswsid") String oswsId,
                                          @Field("user_password") String user_password,
                                          @Field("user_street") String user_street,
                                          @Field("user_zip") String user_zip,
                                          @Field("user_location") String user_location,
                                          @Field("user_phone") String user_phone);

    /**
     * User accepted terms of use (agb).
     *
     * @param oswsId session id
     * @return get userdata response of new agb accepted
     */
    @GET("api4?action=user&function=acceptagb")
    Call<JsonUserLogin> acceptTerms(@Query("oswsid") String oswsId);

    /**
     * Change user password.
     *
     * @param oswsId           Session id
     * @param user_password    Old password
     * @param user_passwordnew New password
     * @return default response
     */
    @FormUrlEncoded
    @POST("api4?action=user&function=changepassword")
    Call<JsonDefaultResponse> changePassword(@Query("oswsid") String oswsId, @Field("user_password") String user_password, @Field("user_passwordnew") String user_passwordnew);

    /**
     * Change user email.
     *
     * @param oswsId        Session id
     * @param user_password Password
     * @param user_emailnew New email
     * @return default response
     */
    @FormUrlEncoded
    @POST("api4?action=user&function=changeemail")
    Call<JsonDefaultResponse> changeEmail(@Query("oswsid") String oswsId, @Field("user_password") String user_password, @Field("user_emailnew") String user_emailnew);

    /**
     * Delete user.
     *
     * @param oswsId        Session id
     * @param user_password Password
     * @return default response
     */
    @FormUrlEncoded
    @POST("api4?action=user&function=delete")
    Call<JsonDefaultResponse> deleteUser(@Query("oswsid") String oswsId, @Field("user_password") String user_password);

}
