/*
 * Jackson-bound holder for a coupon's basic fields, which CouponDetails extends with more. Unknown
 * JSON keys are ignored. Flags are primitive booleans, so a missing key reads as false, while
 * numeric fields are Number and stay null when absent; price, rabatt and similar text is kept as
 * sent.
 */
package de.elvano.mgmobile.object;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Coupon {

    /**
     * A primitive, so an absent key means false, not unknown.
     */
    private boolean coupon_applicable;
    /**
     * Declared as Number, so Jackson supplies whichever subtype fits the JSON value, such as
     * Integer for 12 or Double for 48.1; read it through intValue or doubleValue rather than
     * casting.
     */
    private Number coupon_branche_current;
    private Number coupon_breite;
    private Number coupon_distance;
    private Number coupon_id;

    /**
     * This block of is-flags is all primitive; none can be null, and each stays false unless the
     * response sets it.
     */
    private boolean coupon_is2zu1;
    private boolean coupon_isblocked;
    private boolean coupon_isfamily;
    private boolean coupon_isfriends;
    private boolean coupon_isfund;
    private boolean coupon_ismobile;
    private boolean coupon_isnew;
    private boolean coupon_isonline;
    private boolean coupon_issingle;
    private boolean coupon_isheimservice;
    private boolean coupon_isabholung;
    private boolean coupon_ispublic;
    /**
     * Number like coupon_breite, so the same subtype rule applies.
     */
    private Number coupon_laenge;
    private String coupon_name;
    /**
     * Price, rabatt and gueltigan are kept exactly as the server formats them; nothing here
     * converts them to numbers or dates.
     */
    private String coupon_price;
    private String coupon_rabatt;
    private String coupon_gueltigan;
    /**
     * Number and nullable; with no rating in the response this stays null, not zero.
     */
    private Number coupon_rating;
    private Number coupon_ratingcount;
    private String coupon_shortinfo;

    /**
     * Boolean getters here use the get prefix; Jackson still maps getCoupon_applicable to the key
     * coupon_applicable, and renaming any accessor changes the key it binds.
     */
    public boolean getCoupon_applicable() {
        return coupon_applicable;
    }

    public void setCoupon_applicable(boolean coupon_applicable) {
        this.coupon_applicable = coupon_applicable;
    }

    public Number getCoupon_branche_current() {
        return coupon_branche_current;
    }

    public void setCoupon_branche_current(Number coupon_branche_current) {
        this.coupon_branche_current = coupon_branche_current;
    }

    public Number getCoupon_breite() {
        return coupon_breite;
    }

    public void setCoupon_breite(Number coupon_breite) {
        this.coupon_breite = coupon_breite;
    }

    public Number getCoupon_distance() {
        return coupon_distance;
    }

    public void setCoupon_distance(Number coupon_distance) {
        this.coupon_distance = coupon_distance;
    }

    public Number getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(Number coupon_id) {
        this.coupon_id = coupon_id;
    }

    /**
     * Maps to coupon_is2zu1; the digits are part of the key.
     */
    public boolean getCoupon_is2zu1() {
        return coupon_is2zu1;
    }

    public void setCoupon_is2zu1(boolean coupon_is2zu1) {
        this.coupon_is2zu1 = coupon_is2zu1;
    }

    public boolean getCoupon_isblocked() {
        return coupon_isblocked;
    }

    public void setCoupon_isblocked(boolean coupon_isblocked) {
        this.coupon_isblocked = coupon_isblocked;
    }

    public boolean getCoupon_isfamily() {
        return coupon_isfamily;
    }

    public void setCoupon_isfamily(boolean coupon_isfamily) {
        this.coupon_isfamily = coupon_isfamily;
    }

    public boolean getCoupon_isfriends() {
        return coupon_isfriends;
    }

    public void setCoupon_isfriends(boolean coupon_isfriends) {
        this.coupon_isfriends = coupon_isfriends;
    }

    public boolean getCoupon_isfund() {
        return coupon_isfund;
    }

    public void setCoupon_isfund(boolean coupon_isfund) {
        this.coupon_isfund = coupon_isfund;
    }

    public boolean getCoupon_ismobile() {
        return coupon_ismobile;
    }

    public void setCoupon_ismobile(boolean coupon_ismobile) {
        this.coupon_ismobile = coupon_ismobile;
    }

    public boolean getCoupon_isnew() {
        return coupon_isnew;
    }

    public void setCoupon_isnew(boolean coupon_isnew) {
        this.coupon_isnew = coupon_isnew;
    }

    public boolean getCoupon_isonline() {
        return coupon_isonline;
    }

    public void setCoupon_isonline(boolean coupon_isonline) {
        this.coupon_isonline = coupon_isonline;
    }

    public boolean getCoupon_issingle() {
        return coupon_issingle;
    }

    public void setCoupon_issingle(boolean coupon_issingle) {
        this.coupon_issingle = coupon_issingle;
    }

    public Number getCoupon_laenge() {
        return coupon_laenge;
    }

    public void setCoupon_laenge(Number coupon_laenge) {
        this.coupon_laenge = coupon_laenge;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCoupon_rabatt() {
        return coupon_rabatt;
    }

    public void setCoupon_rabatt(String coupon_rabatt) {
        this.coupon_rabatt = coupon_rabatt;
    }

    /**
     * Returns null when no rating arrived, so callers must check before unboxing.
     */
    public Number getCoupon_rating() {
        return coupon_rating;
    }

    public void setCoupon_rating(Number coupon_rating) {
        this.coupon_rating = coupon_rating;
    }

    public Number getCoupon_ratingcount() {
        return coupon_ratingcount;
    }

    public void setCoupon_ratingcount(Number coupon_ratingcount) {
        this.coupon_ratingcount = coupon_ratingcount;
    }

    public String getCoupon_shortinfo() {
        return coupon_shortinfo;
    }

    public void setCoupon_shortinfo(String coupon_shortinfo) {
        this.coupon_shortinfo = coupon_shortinfo;
    }

    /**
     * Accessors from here on cover fields declared later in the list; their order has no effect on
     * binding.
     */
    public String getCoupon_gueltigan() {
        return coupon_gueltigan;
    }

    public void setCoupon_gueltigan(String coupon_gueltigan) {
        this.coupon_gueltigan = coupon_gueltigan;
    }

    public boolean getCoupon_ispublic() {
        return coupon_ispublic;
    }

    public void setCoupon_ispublic(boolean coupon_ispublic) {
        this.coupon_ispublic = coupon_ispublic;
    }

    /**
     * Like every flag getter here, returns false rather than null for a missing key.
     */
    public boolean getCoupon_isabholung() {
        return coupon_isabholung;
    }

    public void setCoupon_isabholung(boolean coupon_isabholung) {
        this.coupon_isabholung = coupon_isabholung;
    }

    /**
     * The last of the flags; a CouponDetails instance inherits all of these accessors unchanged.
     */
    public boolean getCoupon_isheimservice() {
        return coupon_isheimservice;
    }

    public void setCoupon_isheimservice(boolean coupon_isheimservice) {
        this.coupon_isheimservice = coupon_isheimservice;
    }
}
