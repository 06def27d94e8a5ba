/*
 * Holds twenty values that Jackson binds from a JSON object through the setters, with unknown keys
 * skipped; snake_case accessor names, with get or is prefixes, map to JSON keys of the same name.
 * Nothing here validates or links the fields, so any rule between them must be kept by callers.
 */
package de.elvano.mgmobile.object;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Transaction {
	
	/**
	 * Wrapper types let an absent JSON key stay null instead of defaulting to 0, so callers must
	 * null-check before unboxing.
	 */
	private Integer payment_id;
	private Integer payment_status;
	/**
	 * Integer accepts only values from -2147483648 to 2147483647; a JSON number outside that range
	 * makes Jackson fail on the whole object instead of truncating the value.
	 */
	private Integer payment_date;
	private Integer payment_typ;
	/**
	 * Kept as String, so Jackson's default coercion also accepts a JSON number here, storing for
	 * example 12.5 as the text "12.5"; arithmetic needs an explicit parse.
	 */
	private String gift_value;
	private String payment_value;
	private String coupon_isonline;
	private String payment_transaktion;
	private Integer coupon_id;
	private String coupon_name;
	private String coupon_seoname;
	private String payment_flat;
	private Integer payment_flatoption;
	/**
	 * Integer like payment_date, so the same range limit applies when deserializing.
	 */
	private Integer payment_flatdate;
	private String gift_usedcheck;
	private Integer user_id;
	private String user_email;
	private String session_id;
	private String coupon_ort;
	private String payment_leistung;
	
	public Integer getPayment_status() {
		return payment_status;
	}
	public void setPayment_status(Integer payment_status) {
		this.payment_status = payment_status;
	}
	/**
	 * Despite the is prefix this returns the raw String, not a boolean, so callers must interpret
	 * the text themselves.
	 */
	public String isPayment_flat() {
		return payment_flat;
	}
	public void setPayment_flat(String payment_flat) {
		this.payment_flat = payment_flat;
	}
	public String getCoupon_seoname() {
		return coupon_seoname;
	}
	public void setCoupon_seoname(String coupon_seoname) {
		this.coupon_seoname = coupon_seoname;
	}
	public String getCoupon_name() {
		return coupon_name;
	}
	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}
	public Integer getUser_id() {
		return user_id;
	}
	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}
	/**
	 * Like the other is accessors, the stored String comes back unchanged, and null when the key
	 * was absent.
	 */
	public String isCoupon_isonline() {
		return coupon_isonline;
	}
	public void setCoupon_isonline(String coupon_isonline) {
		this.coupon_isonline = coupon_isonline;
	}
	public String getPayment_value() {
		return payment_value;
	}
	public void setPayment_value(String payment_value) {
		this.payment_value = payment_value;
	}
	public String getGift_value() {
		return gift_value;
	}
	public void setGift_value(String gift_value) {
		this.gift_value = gift_value;
	}
	public Integer getCoupon_id() {
		return coupon_id;
	}
	public void setCoupon_id(Integer coupon_id) {
		this.coupon_id = coupon_id;
	}
	public String getUser_email() {
		return user_email;
	}
	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}
	public Integer getPayment_flatdate() {
		return payment_flatdate;
	}
	public void setPayment_flatdate(Integer payment_flatdate) {
		this.payment_flatdate = payment_flatdate;
	}
	public Integer getPayment_flatoption() {
		return payment_flatoption;
	}
	public void setPayment_flatoption(Integer payment_flatoption) {
		this.payment_flatoption = payment_flatoption;
	}
	public String isGift_usedcheck() {
		return gift_usedcheck;
	}
	public void setGift_usedcheck(String gift_usedcheck) {
		this.gift_usedcheck = gift_usedcheck;
	}
	public Integer getPayment_date() {
		return payment_date;
	}
	public void setPayment_date(Integer payment_date) {
		this.payment_date = payment_date;
	}
	public Integer getPayment_id() {
		return payment_id;
	}
	public void setPayment_id(Integer payment_id) {
		this.payment_id = payment_id;
	}
	public String getPayment_transaktion() {
		return payment_transaktion;
	}
	public void setPayment_transaktion(String payment_transaktion) {
		this.payment_transaktion = payment_transaktion;
	}
	public String getSession_id() {
		return session_id;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public Integer getPayment_typ() {
		return payment_typ;
	}
	public void setPayment_typ(Integer payment_typ) {
		this.payment_typ = payment_typ;
	}
	public String getCoupon_ort() {
		return coupon_ort;
	}
	public void setCoupon_ort(String coupon_ort) {
		this.coupon_ort = coupon_ort;
	}
	public String getPayment_leistung() {
		return payment_leistung;
	}
	public void setPayment_leistung(String payment_leistung) {
		this.payment_leistung = payment_leistung;
	}

}
