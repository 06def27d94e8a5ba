/*
 * Full view of one coupon: extends Coupon with code, activation, purchase, contact, user and
 * gallery data, all bound by Jackson with unknown keys ignored. Two getters substitute defaults
 * for null, so code reading coupon_applicable_time or user_formofaddress never sees null, while
 * every other Number or String field can. The logo and gallery fields sit beside coupon_logo and
 * coupon_gallery as separate properties with no code tying them together.
 */
package de.elvano.mgmobile.object;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;

/**
 * Being a subclass, one JSON object fills both the Coupon fields and those below.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CouponDetails extends Coupon {

    /**
     * Time values like activation_time and code_time are Numbers of unstated unit; Jackson picks
     * Integer, Long or Double from the JSON.
     */
    private Number activation_time;
    private Number blockday_value;
    private String code_checksum;
    /**
     * code_devaluated is a Number while code_devaluated_offer below is a String; they bind from
     * different keys.
     */
    private Number code_devaluated;
    private String code_hash;
    private Number code_time;
    private String code_validto;
    private String code_value;
    private Number coupon_availableat;
    private Number coupon_availableat_afterbuy;
    private String coupon_description;
    private String coupon_email;
    /**
     * These flags are primitive, so each reads false when the key is absent; their getters use the
     * is prefix, unlike Coupon's.
     */
    private boolean coupon_isactivated;
    private boolean coupon_isbuyable;
    private boolean coupon_iscomplaint;
    private boolean coupon_isbuyed;
    private boolean coupon_isonwatchlist;
    private boolean coupon_isvoting;
    private String coupon_oeffnungszeiten;
    private String coupon_telefon;
    private String coupon_validto_afterbuy;
    private String coupon_webseite;
    private String coupon_logo;
    private String code_devaluated_offer;
    /**
     * coupon_wert is a Number, unlike Coupon's price and rabatt, which are Strings.
     */
    private Number coupon_wert;
    private boolean coupon_disable_prefs;
    private String activation_coupon_offer;
    /**
     * User fields ride along with the coupon; they are plain values from this response and are not
     * linked to ApiUserData.
     */
    private String user_firstname;
    private String user_lastname;
    private String user_zip;
    private String user_location;
    /**
     * Number here, whereas ApiUserData holds formofaddress as Integer; the getter below replaces
     * null with 2.
     */
    private Number user_formofaddress;
    private String vmg_id;
    private String pp_campaignname;
    /**
     * Stored as received, possibly null; only the getter applies the zero default.
     */
    private Number coupon_applicable_time;
    /**
     * Binds a JSON object of string values, keyed by whatever names the server sends.
     */
    private Map<String, String> coupon_offertexts;
    /**
     * Binds a JSON array of objects, each flattened into a string-to-string map; order follows the
     * array.
     */
    private ArrayList<Map<String, String>> coupon_gallery;
    private String prefs;
    private String spezialitaeten;
    private boolean coupon_is_crm;
    /**
     * logo and gallery start null and are separate from coupon_logo and coupon_gallery; gallery
     * holds an org.json array rather than the Java list used by coupon_gallery.
     */
    private String logo = null;
    private JSONArray gallery = null;


    public Number getActivation_time() {
        return activation_time;
    }

    public void setActivation_time(Number activation_time) {
        this.activation_time = activation_time;
    }

    public Number getBlockday_value() {
        return blockday_value;
    }

    public void setBlockday_value(Number blockday_value) {
        this.blockday_value = blockday_value;
    }

    public String getCode_checksum() {
        return code_checksum;
    }

    public void setCode_checksum(String code_checksum) {
        this.code_checksum = code_checksum;
    }

    public Number getCode_devaluated() {
        return code_devaluated;
    }

    public void setCode_devaluated(Number code_devaluated) {
        this.code_devaluated = code_devaluated;
    }

    public String getCode_hash() {
        return code_hash;
    }

    public void setCode_hash(String code_hash) {
        this.code_hash = code_hash;
    }

    public Number getCode_time() {
        return code_time;
    }

    public void setCode_time(Number code_time) {
        this.code_time = code_time;
    }

    public String getCode_validto() {
        return code_validto;
    }

    public void setCode_validto(String code_validto) {
        this.code_validto = code_validto;
    }

    /**
     * Returns Integer 0 when nothing is stored. Because Jackson serializes through getters,
     * writing this object back out emits 0, not null, for a missing time.
     */
    public Number getCoupon_applicable_time() {
        if (coupon_applicable_time == null) {
            return 0;
        }
        return coupon_applicable_time;
    }

    public void setCoupon_applicable_time(Number coupon_applicable_time) {
        this.coupon_applicable_time = coupon_applicable_time;
    }

    public Number getCoupon_availableat() {
        return coupon_availableat;
    }

    public void setCoupon_availableat(Number coupon_availableat) {
        this.coupon_availableat = coupon_availableat;
    }

    public Number getCoupon_availableat_afterbuy() {
        return coupon_availableat_afterbuy;
    }

    public void setCoupon_availableat_afterbuy(Number coupon_availableat_afterbuy) {
        this.coupon_availableat_afterbuy = coupon_availableat_afterbuy;
    }

    public String getCoupon_description() {
        return coupon_description;
    }

    public void setCoupon_description(String coupon_description) {
        this.coupon_description = coupon_description;
    }

    public String getCoupon_email() {
        return coupon_email;
    }

    public void setCoupon_email(String coupon_email) {
        this.coupon_email = coupon_email;
    }

    /**
     * Jackson strips the is prefix, so isCoupon_isactivated binds the key coupon_isactivated.
     */
    public boolean isCoupon_isactivated() {
        return coupon_isactivated;
    }

    public void setCoupon_isactivated(boolean coupon_isactivated) {
        this.coupon_isactivated = coupon_isactivated;
    }

    public boolean isCoupon_isbuyable() {
        return coupon_isbuyable;
    }

    public boolean isCoupon_iscomplaint() {
        return coupon_iscomplaint;
    }

    public void setCoupon_iscomplaint(boolean coupon_iscomplaint) {
        this.coupon_iscomplaint = coupon_iscomplaint;
    }

    /**
     * The setter sits apart from its getter; placement does not matter for binding.
     */
    public void setCoupon_isbuyable(boolean coupon_isbuyable) {
        this.coupon_isbuyable = coupon_isbuyable;
    }

    public boolean isCoupon_isbuyed() {
        return coupon_isbuyed;
    }

    public void setCoupon_isbuyed(boolean coupon_isbuyed) {
        this.coupon_isbuyed = coupon_isbuyed;
    }

    public boolean isCoupon_isonwatchlist() {
        return coupon_isonwatchlist;
    }

    public void setCoupon_isonwatchlist(boolean coupon_isonwatchlist) {
        this.coupon_isonwatchlist = coupon_isonwatchlist;
    }

    public boolean isCoupon_isvoting() {
        return coupon_isvoting;
    }

    public void setCoupon_isvoting(boolean coupon_isvoting) {
        this.coupon_isvoting = coupon_isvoting;
    }

    public String getCoupon_oeffnungszeiten() {
        return coupon_oeffnungszeiten;
    }

    public void setCoupon_oeffnungszeiten(String coupon_oeffnungszeiten) {
        this.coupon_oeffnungszeiten = coupon_oeffnungszeiten;
    }

    public Map<String, String> getCoupon_offertexts() {
        return coupon_offertexts;
    }

    public void setCoupon_offertexts(Map<String, String> coupon_offertexts) {
        this.coupon_offertexts = coupon_offertexts;
    }

    public String getCoupon_telefon() {
        return coupon_telefon;
    }

    public void setCoupon_telefon(String coupon_telefon) {
        this.coupon_telefon = coupon_telefon;
    }

    public String getCoupon_validto_afterbuy() {
        return coupon_validto_afterbuy;
    }

    public void setCoupon_validto_afterbuy(String coupon_validto_afterbuy) {
        this.coupon_validto_afterbuy = coupon_validto_afterbuy;
    }

    public String getCoupon_webseite() {
        return coupon_webseite;
    }

    public void setCoupon_webseite(String coupon_webseite) {
        this.coupon_webseite = coupon_webseite;
    }

    public String getVmg_id() {
        return vmg_id;
    }

    public void setVmg_id(String vmg_id) {
        this.vmg_id = vmg_id;
    }

    /**
     * Returns Integer 2 in place of null; the meaning of 2 is not defined in this class. As with
     * coupon_applicable_time, serialization writes the default.
     */
    public Number getUser_formofaddress() {
        if (user_formofaddress == null) {
            return 2;
        }
        return user_formofaddress;
    }

    public void setUser_formofaddress(Number user_formofaddress) {
        this.user_formofaddress = user_formofaddress;
    }

    public String getUser_firstname() {
        return user_firstname;
    }

    public void setUser_firstname(String user_firstname) {
        this.user_firstname = user_firstname;
    }

    public String getUser_lastname() {
        return user_lastname;
    }

    public void setUser_lastname(String user_lastname) {
        this.user_lastname = user_lastname;
    }

    public String getUser_zip() {
        return user_zip;
    }

    public void setUser_zip(String user_zip) {
        this.user_zip = user_zip;
    }

    public String getUser_location() {
        return user_location;
    }

    public void setUser_location(String user_location) {
        this.user_location = user_location;
    }

    /**
     * code_value is a String, so any leading zeros or letters in the code survive.
     */
    public String getCode_value() {
        return code_value;
    }

    public void setCode_value(String code_value) {
        this.code_value = code_value;
    }

    public String getActivation_coupon_offer() {
        return activation_coupon_offer;
    }

    public void setActivation_coupon_offer(String activation_coupon_offer) {
        this.activation_coupon_offer = activation_coupon_offer;
    }

    public String getPrefs() {
        return prefs;
    }

    public void setPrefs(String prefs) {
        this.prefs = prefs;
    }

    public String getSpezialitaeten() {
        return spezialitaeten;
    }

    public void setSpezialitaeten(String spezialitaeten) {
        this.spezialitaeten = spezialitaeten;
    }

    /**
     * pp_campaignname, prefs and spezialitaeten are plain Strings with no defaults; each returns
     * null when absent.
     */
    public String getPp_campaignname() {
        return pp_campaignname;
    }

    public void setPp_campaignname(String pp_campaignname) {
        this.pp_campaignname = pp_campaignname;
    }

    public Number getCoupon_wert() {
        return coupon_wert;
    }

    public void setCoupon_wert(Number coupon_wert) {
        this.coupon_wert = coupon_wert;
    }

    /**
     * Primitive, so false when absent.
     */
    public boolean isCoupon_disable_prefs() {
        return coupon_disable_prefs;
    }

    public void setCoupon_disable_prefs(boolean coupon_disable_prefs) {
        this.coupon_disable_prefs = coupon_disable_prefs;
    }

    public String getCoupon_logo() {
        return coupon_logo;
    }

    public void setCoupon_logo(String coupon_logo) {
        this.coupon_logo = coupon_logo;
    }

    public String getCode_devaluated_offer() {
        return code_devaluated_offer;
    }

    public void setCode_devaluated_offer(String code_devaluated_offer) {
        this.code_devaluated_offer = code_devaluated_offer;
    }

    /**
     * coupon_is_crm is primitive; a missing key reads as false.
     */
    public boolean isCoupon_is_crm() {
        return coupon_is_crm;
    }

    public void setCoupon_is_crm(boolean coupon_is_crm) {
        this.coupon_is_crm = coupon_is_crm;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public ArrayList<Map<String, String>> getCoupon_gallery() {
        return coupon_gallery;
    }

    public void setCoupon_gallery(ArrayList<Map<String, String>> coupon_gallery) {
        this.coupon_gallery = coupon_gallery;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Returns the org.json array held here, null until something sets it.
     */
    public JSONArray getGallery() {
        return gallery;
    }

    /**
     * Replaces the reference only; coupon_gallery is not updated.
     */
    public void setGallery(JSONArray gallery) {
        this.gallery = gallery;
    }

}
