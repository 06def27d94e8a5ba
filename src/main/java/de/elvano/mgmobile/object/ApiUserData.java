/*
 * Jackson-bound holder for a user's account data, with the personal and bank details nested in a
 * user_pref object. Unknown JSON keys are ignored at both levels. Every field is a wrapper type or
 * String, so a key missing from the response leaves null rather than a default.
 */
package de.elvano.mgmobile.object;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Verfügbare Daten: <br />
 * user_email -> E-Mail <br />
 * user_hasflat -> Flat (true / false) <br />
 * user_isadmin -> Ist Administrator <br />
 * user_pref -> User Vorlieben und persönliche Daten <br />
 * user_groupids -> Gruppen-IDs <br>
 * <br>
 * User_pref: <br>
 * firstname -> Vorname
 * lastname -> Nachname
 * street -> Strasse
 * zip -> Postleitzahl
 * location -> Ort
 * phone -> Telefon
 * birthday -> Geburtstag
 * formofaddress -> Anrede
 * accepttermsofuse_date -> Nutzungsbedingungen Datum
 * acceptprivacy_date -> Datenschutzbedingungen Datum
 * ec_kontoinhaber -> EC Kontoinhaber
 * ec_kontonummer -> EC Kontonummer
 * ec_bankleitzahl -> EC Bankleitzahl
 * ec_bank -> EC Bank
 * ec_code -> EC Code
 * konto_validto -> Bis
 * konto_budget -> Budget
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApiUserData {

    /**
     * Jackson derives each property name from the getter and setter names, so getUser_email binds
     * the JSON key user_email; renaming an accessor changes the key it reads.
     */
    private String user_email;
    private Boolean user_hasflat;
    /**
     * An Integer, not a Boolean like user_hasflat, so the admin flag arrives as a number and may
     * be null.
     */
    private Integer user_isadmin;
    /**
     * One String, so any list of group ids stays in whatever text form the server sends and is not
     * split here.
     */
    private String user_groupids;
    /**
     * The type here is the nested user_pref class below, which shares the field's name.
     */
    private user_pref user_pref;

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public Boolean getUser_hasflat() {
        return user_hasflat;
    }

    public void setUser_hasflat(Boolean user_hasflat) {
        this.user_hasflat = user_hasflat;
    }

    public Integer getUser_isadmin() {
        return user_isadmin;
    }

    public void setUser_isadmin(Integer user_isadmin) {
        this.user_isadmin = user_isadmin;
    }

    public String getUser_groupids() {
        return user_groupids;
    }

    public void setUser_groupids(String user_groupids) {
        this.user_groupids = user_groupids;
    }

    public user_pref getUser_pref() {
        return user_pref;
    }

    public void setUser_pref(user_pref user_pref) {
        this.user_pref = user_pref;
    }

    /**
     * Carries its own ignoreUnknown, since the outer class's annotation does not cover the nested
     * type; as an inner class each instance belongs to an ApiUserData.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public class user_pref {
        private String firstname;
        private String lastname;
        private String street;
        /**
         * Kept as a String, so a zip such as 01067 keeps its leading zero.
         */
        private String zip;
        private String location;
        private String phone;
        private String birthday;
        /**
         * An Integer code, not text; null when the key is absent.
         */
        private Integer formofaddress;
        /**
         * Budget and valid-to date stay as the server's text; no number or date parsing happens in
         * this class.
         */
        private String konto_budget;
        private String konto_validto;
        /**
         * Both acceptance dates are Integers, so they bind only from whole-number values, not from
         * formatted date text.
         */
        private Integer accepttermsofuse_date;
        private Integer acceptprivacy_date;
        /**
         * The ec_ fields are all Strings, so account and bank codes keep leading zeros and any
         * formatting as sent.
         */
        private String ec_kontoinhaber;
        private String ec_kontonummer;
        private String ec_bankleitzahl;
        private String ec_bank;
        private String ec_code;

        /**
         * These accessors follow the same get/set naming rule as the outer class, which is what
         * maps konto_budget and the rest to their JSON keys.
         */
        public String getKonto_budget() {
            return konto_budget;
        }

        public void setKonto_budget(String konto_budget) {
            this.konto_budget = konto_budget;
        }

        public String getKonto_validto() {
            return konto_validto;
        }

        public void setKonto_validto(String konto_validto) {
            this.konto_validto = konto_validto;
        }

        public Integer getFormofaddress() {
            return formofaddress;
        }

        public void setFormofaddress(Integer formofaddress) {
            this.formofaddress = formofaddress;
        }

        public String getFirstname() {
            return firstname;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getEc_bank() {
            return ec_bank;
        }

        public void setEc_bank(String ec_bank) {
            this.ec_bank = ec_bank;
        }

        public String getEc_bankleitzahl() {
            return ec_bankleitzahl;
        }

        public void setEc_bankleitzahl(String ec_bankleitzahl) {
            this.ec_bankleitzahl = ec_bankleitzahl;
        }

        public String getEc_code() {
            return ec_code;
        }

        public void setEc_code(String ec_code) {
            this.ec_code = ec_code;
        }

        public String getEc_kontoinhaber() {
            return ec_kontoinhaber;
        }

        public void setEc_kontoinhaber(String ec_kontoinhaber) {
            this.ec_kontoinhaber = ec_kontoinhaber;
        }

        public String getEc_kontonummer() {
            return ec_kontonummer;
        }

        public void setEc_kontonummer(String ec_kontonummer) {
            this.ec_kontonummer = ec_kontonummer;
        }

        /**
         * Returns the raw Integer, which is null when the response lacks the key.
         */
        public Integer getAccepttermsofuse_date() {
            return accepttermsofuse_date;
        }

        public void setAccepttermsofuse_date(Integer accepttermsofuse_date) {
            this.accepttermsofuse_date = accepttermsofuse_date;
        }

        public Integer getAcceptprivacy_date() {
            return acceptprivacy_date;
        }

        public void setAcceptprivacy_date(Integer acceptprivacy_date) {
            this.acceptprivacy_date = acceptprivacy_date;
        }
    }
}
