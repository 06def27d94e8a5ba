package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import stubserver.StubServer.Req;
import stubserver.Store.Code;
import stubserver.Store.Coupon;
import stubserver.Store.GiftCode;
import stubserver.Store.LoadAmount;
import stubserver.Store.LoadType;
import stubserver.Store.Payment;
import stubserver.Store.Pending;
import stubserver.Store.User;
import stubserver.Store.Vote;

/**
 * Handlers of the stand-in replacement for the app's backend: one per api4 action/function the
 * app calls. Every answer is computed from the in-memory {@link Store} and the request, in the
 * JSON shape of the app's response classes (type, code, message, iserror, data; the server adds
 * the session block).
 */
final class Api {
    /** Error codes: those the app's callbacks map to fields, plus a few of this server's own. */
    static final int OK = 0, GIFT_CODE_INVALID = 150, NOT_LOGGED_IN = 201, NEW_VALUE_INVALID = 204,
            WRONG_PASSWORD = 206, PASSWORD_MISSING = 207, EMAIL_UNKNOWN = 211, EMAIL_TAKEN = 212,
            COUPON_UNKNOWN = 301, CODE_UNKNOWN = 302, WRONG_PIN = 303, OFFER_INVALID = 304,
            ALREADY_DEVALUATED = 305, NOT_BUYABLE = 306, ALREADY_OWNED = 307, VOTE_NOT_ALLOWED = 308,
            VOTE_INVALID = 309, NO_VOTE = 310, NOT_ON_WATCHLIST = 311, CODE_EXPIRED = 312,
            VERSION_OUTDATED = 320, VERSION_INVALID = 321, COUNTRY_UNKNOWN = 330, EMAIL_INVALID = 401,
            PASSWORD_INVALID = 402, FIRSTNAME_MISSING = 403, GENDER_MISSING = 404, LASTNAME_MISSING = 405,
            STREET_MISSING = 406, ZIP_INVALID = 407, LOCATION_MISSING = 408, TEXT_MISSING = 410,
            TERMS_MISSING = 411, PRIVACY_MISSING = 412, PAYMENT_NOT_AUTHORIZED = 413,
            LOAD_OPTION_UNKNOWN = 414, BALANCE_TOO_LOW = 10001, UNKNOWN_FUNCTION = 999;

    /** Result of a handler: a JSON envelope or, for content pages in text format, an HTML page. */
    record Result(int status, JsonObject json, String html) {
        /** Adds a data block to an error envelope (for callbacks that read data regardless). */
        Result with(JsonElement data) {
            json.add("data", data);
            return this;
        }
    }

    private static final List<String> KINDS = List.of("mobile", "online", "new", "watchlist", "bought");
    private static final Set<String> DETAIL_LEVELS = Set.of("min", "max", "full", "short");
    private static final List<String> CONTENT = List.of("impressum", "agb", "datenschutz", "regeln",
            "regeln_short", "widerruf", "legende", "faq", "getapprules");

    private final Store store;
    private final Map<String, Function<Req, Result>> handlers = new HashMap<>();

    Api(Store store) {
        this.store = store;
        handlers.put("user/login", this::login);
        handlers.put("user/logout", r -> {
            r.session().userId = 0;
            return ok("Sie wurden abgemeldet.", null);
        });
        handlers.put("user/getuserdata", r -> user(r) == null ? notLoggedIn() : ok("", userJson(user(r))));
        handlers.put("user/register", this::register);
        handlers.put("user/setuserdata", this::setUserData);
        handlers.put("user/acceptagb", this::acceptTerms);
        handlers.put("user/changepassword", this::changePassword);
        handlers.put("user/changeemail", this::changeEmail);
        handlers.put("user/delete", this::deleteUser);
        handlers.put("user/requestpassword", this::requestPassword);
        handlers.put("coupon/getlist", this::getList);
        handlers.put("coupon/getbyid", this::getById);
        handlers.put("coupon/getbycode", r -> byCode(r, store.codeByValue(r.str("code_value"))));
        handlers.put("coupon/getbychecksumhash",
                r -> byCode(r, store.codeByChecksumHash(r.str("code_checksum"), r.str("code_hash"))));
        handlers.put("coupon/getspec", this::getSpec);
        handlers.put("coupon/getbranches", this::getBranches);
        handlers.put("coupon/getcountryflag", this::getCountryFlag);
        handlers.put("coupon/addtowatchlist", r -> watchlist(r, true));
        handlers.put("coupon/removefromwatchlist", r -> watchlist(r, false));
        handlers.put("coupon/devaluate", this::devaluate);
        handlers.put("vote/set", this::setVote);
        handlers.put("vote/delete", this::deleteVote);
        handlers.put("vote/getdata", this::getVote);
        for (String page : CONTENT) handlers.put("content/" + page, r -> content(r, page));
        handlers.put("content/symbollegende_short", r -> ok("", store.seed.symbolLegend.deepCopy()));
        handlers.put("mail/getgrmaildata", this::getMailData);
        for (String f : List.of("contact", "couponcontact", "complaint")) handlers.put("mail/" + f, r -> sendMail(r, f));
        handlers.put("config/status", r -> ok("", statusData(store.seed.status.get("title"), store.seed.status.get("text"))));
        handlers.put("config/checkversion", this::checkVersion);
        handlers.put("payment/getloadopts", this::getLoadOptions);
        handlers.put("payment/activategiftcode", this::activateGiftCode);
        handlers.put("payment/getpayments", this::getPayments);
        handlers.put("payment/buycouponasuser", this::buyCoupon);
        handlers.put("payment/payload", r -> startPayment(r, "pay_leistung", (int) r.num("pay_type", 0)));
        handlers.put("payment/paypalinitpayload", r -> startPayment(r, "leistung_id", providerKey("paypal")));
        handlers.put("payment/sofortgetpaymenturl", r -> startPayment(r, "leistung_id", providerKey("sofort")));
        handlers.put("payment/klarnaplaceorder", this::klarnaPlaceOrder);
    }

    /** Dispatches one api4 call by action and function; unknown calls get HTTP 404. */
    Result handle(Req r) {
        Function<Req, Result> h = handlers.get(r.str("action") + "/" + r.str("function"));
        synchronized (store) {
            return h != null ? h.apply(r) : new Result(404, err(UNKNOWN_FUNCTION, "Unbekannte Funktion.").json(), null);
        }
    }

    // ---- Helpers ----

    /**
     * Builds a JSON object from key/value pairs; null values are left out, collections become
     * arrays.
     */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v instanceof Collection) o.add(k, StubServer.GSON.toJsonTree(v));
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    private static Result ok(String message, JsonElement data) {
        return envelope("success", OK, message, data);
    }

    private static Result err(int code, String message) {
        return envelope("error", code, message, null);
    }

    private static Result envelope(String type, int code, String message, JsonElement data) {
        return new Result(200, obj("type", type, "code", code, "message", message,
                "iserror", !"success".equals(type), "data", data), null);
    }

    /** @return the logged-in user of the request's session, or null (stale sessions are reset). */
    private User user(Req r) {
        User u = store.users.get(r.session().userId);
        if (u == null) r.session().userId = 0;
        return u;
    }

    private static Result notLoggedIn() {
        return err(NOT_LOGGED_IN, "Bitte melden Sie sich an.");
    }

    private static Result noCoupon() {
        return err(COUPON_UNKNOWN, "Diesen Gutschein gibt es nicht.");
    }

    private static Result noCode() {
        return err(CODE_UNKNOWN, "Zu diesem Code wurde kein Gutschein gefunden.");
    }

    private static Result wrongPassword() {
        return err(WRONG_PASSWORD, "Das Passwort ist falsch.");
    }

    static String money(double v) {
        return String.format(Locale.GERMANY, "%.2f €", v);
    }

    static String date(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.GERMAN).format(new Date(seconds * 1000L));
    }

    private static boolean validEmail(String s) {
        return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    // ---- user ----

    /** Logs in by e-mail and password, or by the api cookie of an earlier login. */
    private Result login(Req r) {
        String email = r.str("user_email");
        String password = r.params().get("user_password");
        String cookie = r.str("user_apicookie");
        User u = null;
        if ((password == null || password.isEmpty()) && cookie != null) {
            for (User c : store.users.values()) {
                if (cookie.equals(c.apiCookie) && (email == null || c.email.equalsIgnoreCase(email))) u = c;
            }
            if (u == null) return err(WRONG_PASSWORD, "Die Anmeldung ist abgelaufen. Bitte melden Sie sich neu an.");
        } else {
            if (email == null) return err(EMAIL_UNKNOWN, "Bitte geben Sie Ihre E-Mail-Adresse ein.");
            u = store.userByEmail(email);
            if (u == null) return err(EMAIL_UNKNOWN, "Zu dieser E-Mail-Adresse gibt es kein Konto.");
            if (password == null || password.isEmpty()) return err(PASSWORD_MISSING, "Bitte geben Sie Ihr Passwort ein.");
            if (!password.equals(u.password)) return wrongPassword();
        }
        r.session().userId = u.id;
        return ok("Sie sind angemeldet.", userJson(u));
    }

    /** The user block of JsonUserLogin (JsonUserData with its user_pref). */
    private JsonObject userJson(User u) {
        JsonObject pref = obj("firstname", u.firstname, "lastname", u.lastname, "birthday", u.birthday,
                "konto_budget", money(u.balance), "konto_budget_float", (float) u.balance, "konto_validto", "",
                "konto_type", "Guthaben", "street", u.street, "zip", u.zip, "location", u.location,
                "formofaddress", String.valueOf(u.gender), "acceptnews", u.acceptNews ? "1" : "0",
                "acceptprivacy", u.acceptPrivacy, "accepttermsofuse", u.acceptTerms, "phone", u.phone,
                "acceptprivacy_date", u.privacyTime == 0 ? "" : date("dd.MM.yyyy", u.privacyTime),
                "accepttermsofuse_date", u.termsTime == 0 ? "" : date("dd.MM.yyyy", u.termsTime));
        return obj("user_id", String.valueOf(u.id), "user_email", u.email, "user_apicookie", u.apiCookie,
                "user_isadmin", u.admin ? "1" : "0", "user_groupids", u.groupIds == null ? "" : u.groupIds,
                "user_hasflat", false, "user_pref", pref);
    }

    /**
     * Checks and applies the personal fields present in the request; with required set (register)
     * salutation and names must be there, street, zip and place may be left empty.
     *
     * @return an error result, or null if all given fields are valid (they are then set on u)
     */
    private static Result applyPersonalData(Req r, User u, boolean required) {
        Map<String, String> p = r.params();
        String gender = r.str("user_gender");
        String zip = r.str("user_zip");
        if ((required || p.containsKey("user_gender")) && (gender == null || !gender.matches("[123]"))) {
            return err(GENDER_MISSING, "Bitte wählen Sie eine Anrede.");
        }
        if ((required || p.containsKey("user_firstname")) && r.str("user_firstname") == null) {
            return err(FIRSTNAME_MISSING, "Bitte geben Sie Ihren Vornamen ein.");
        }
        if ((required || p.containsKey("user_lastname")) && r.str("user_lastname") == null) {
            return err(LASTNAME_MISSING, "Bitte geben Sie Ihren Nachnamen ein.");
        }
        if (!required && p.containsKey("user_street") && r.str("user_street") == null) {
            return err(STREET_MISSING, "Bitte geben Sie Straße und Hausnummer ein.");
        }
        if ((zip != null || (!required && p.containsKey("user_zip"))) && (zip == null || !zip.matches("\\d{5}"))) {
            return err(ZIP_INVALID, "Bitte geben Sie eine gültige Postleitzahl ein.");
        }
        if (!required && p.containsKey("user_location") && r.str("user_location") == null) {
            return err(LOCATION_MISSING, "Bitte geben Sie Ihren Wohnort ein.");
        }
        if (gender != null) u.gender = Integer.parseInt(gender);
        if (r.str("user_firstname") != null) u.firstname = r.str("user_firstname");
        if (r.str("user_lastname") != null) u.lastname = r.str("user_lastname");
        if (r.str("user_street") != null) u.street = r.str("user_street");
        if (zip != null) u.zip = zip;
        if (r.str("user_location") != null) u.location = r.str("user_location");
        if (p.containsKey("user_phone")) u.phone = r.str("user_phone");
        if (p.containsKey("user_birthday")) u.birthday = r.str("user_birthday");
        return null;
    }

    /** Registers a new account (e-mail unique); an optional gift code is credited at once. */
    private Result register(Req r) {
        String email = r.str("user_email");
        String password = r.params().get("user_password");
        if (!validEmail(email)) return err(EMAIL_INVALID, "Bitte geben Sie eine gültige E-Mail-Adresse ein.");
        if (store.userByEmail(email) != null) return err(EMAIL_TAKEN, "Diese E-Mail-Adresse ist bereits registriert.");
        if (password == null || password.length() < 6) {
            return err(PASSWORD_INVALID, "Das Passwort muss mindestens 6 Zeichen lang sein.");
        }
        User u = new User();
        Result invalid = applyPersonalData(r, u, true);
        if (invalid != null) return invalid;
        if (r.num("user_termsofuse", 0) != 1) return err(TERMS_MISSING, "Bitte akzeptieren Sie die AGB.");
        if (r.num("user_acceptprivacy", 0) != 1) return err(PRIVACY_MISSING, "Bitte akzeptieren Sie die Datenschutzerklärung.");
        GiftCode gift = r.str("gift_code") == null ? null : store.giftCodes.get(r.str("gift_code").toUpperCase());
        if (r.str("gift_code") != null && (gift == null || gift.usedBy != 0)) {
            return err(GIFT_CODE_INVALID, "Der Gutscheincode ist ungültig.");
        }
        u.id = store.newId();
        u.email = email;
        u.password = password;
        u.apiCookie = Store.randomHex(16);
        u.acceptTerms = u.acceptPrivacy = true;
        u.termsTime = u.privacyTime = store.now();
        u.acceptNews = r.num("user_acceptnews", 0) == 1;
        store.users.put(u.id, u);
        if (gift != null) redeemGift(u, gift);
        return ok("Vielen Dank für Ihre Registrierung. Sie können sich jetzt anmelden.", null);
    }

    /** Changes personal data; user_password, if given, must be the current password. */
    private Result setUserData(Req r) {
        User u = user(r);
        if (u == null) return notLoggedIn();
        String password = r.str("user_password");
        if (password != null && !password.equals(u.password)) return wrongPassword();
        Result invalid = applyPersonalData(r, new User(), false);
        if (invalid != null) return invalid;
        applyPersonalData(r, u, false);
        return ok("Ihre Daten wurden gespeichert.", null);
    }

    private Result acceptTerms(Req r) {
        User u = user(r);
        if (u == null) return notLoggedIn();
        u.acceptTerms = u.acceptPrivacy = true;
        u.termsTime = u.privacyTime = store.now();
        return ok("Vielen Dank, Sie haben die AGB akzeptiert.", userJson(u));
    }

    private Result changePassword(Req r) {
        User u = user(r);
        if (u == null) return notLoggedIn();
        if (!u.password.equals(r.params().get("user_password"))) return err(WRONG_PASSWORD, "Das bisherige Passwort ist falsch.");
        String fresh = r.params().get("user_passwordnew");
        if (fresh == null || fresh.length() < 6) {
            return err(NEW_VALUE_INVALID, "Das neue Passwort muss mindestens 6 Zeichen lang sein.");
        }
        u.password = fresh;
        return ok("Ihr Passwort wurde geändert.", null);
    }

    private Result changeEmail(Req r) {
        User u = user(r);
        if (u == null) return notLoggedIn();
        if (!u.password.equals(r.params().get("user_password"))) return wrongPassword();
        String email = r.str("user_emailnew");
        if (!validEmail(email)) return err(NEW_VALUE_INVALID, "Bitte geben Sie eine gültige E-Mail-Adresse ein.");
        User other = store.userByEmail(email);
        if (other != null && other != u) return err(EMAIL_UNKNOWN, "Diese E-Mail-Adresse wird bereits verwendet.");
        u.email = email;
        return ok("Ihre E-Mail-Adresse wurde geändert.", null);
    }

    /** Deletes the account of the logged-in user (password required) and logs the session out. */
    private Result deleteUser(Req r) {
        User u = user(r);
        if (u == null) return notLoggedIn();
        if (!u.password.equals(r.params().get("user_password"))) return wrongPassword();
        store.users.remove(u.id);
        store.watchlists.remove(u.id);
        store.votes.values().removeIf(v -> v.userId == u.id);
        r.session().userId = 0;
        return ok("Ihr Konto wurde gelöscht.", null);
    }

    /** Answers a password request for a known e-mail; the mail is only stored. */
    private Result requestPassword(Req r) {
        User u = store.userByEmail(r.str("user_email"));
        if (u == null) return err(EMAIL_UNKNOWN, "Zu dieser E-Mail-Adresse gibt es kein Konto.");
        storeMail("requestpassword", u.id, Map.of("user_email", u.email));
        return ok("Wir haben Ihnen eine E-Mail zum Zurücksetzen Ihres Passworts gesendet.", null);
    }

    // ---- coupon ----

    /** @return distance in metres from the request's lat/long, 0 without a position */
    private static int distance(Req r, Coupon c) {
        Double lat = r.dbl("lat");
        Double lng = r.dbl("long");
        if (lat == null || lng == null || !c.mobile) return 0;
        double dLat = Math.toRadians(c.lat - lat);
        double dLng = Math.toRadians(c.lng - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(c.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** @return true if the coupon lies within the request's distance (km) of its lat/long */
    private static boolean near(Req r, Coupon c) {
        Double km = r.dbl("distance");
        return km == null || r.dbl("lat") == null || r.dbl("long") == null || distance(r, c) <= km * 1000;
    }

    long validTo(Code code) {
        return code.time + 86400L * store.coupons.get(code.couponId).validDays;
    }

    /** @return the time until which a devaluated code's coupon is blocked, 0 if not blocked */
    long blockedUntil(Code code) {
        if (code == null || code.devaluated == 0) return 0;
        long until = code.devaluated + 86400L * store.coupons.get(code.couponId).blockDays;
        return until > store.now() ? until : 0;
    }

    /** @return the logged-in user's code for the coupon, or null */
    private Code ownCode(Req r, Coupon c) {
        return r.session().userId == 0 ? null : store.codeOf(r.session().userId, c.id);
    }

    /**
     * Builds a coupon in the shape of JsonCoupon, or JsonCouponDetails if details is set. The
     * code fields come from the given code (the user's own one for lists and getbyid).
     */
    private JsonObject couponJson(Req r, Coupon c, Code code, boolean details) {
        double[] rating = store.rating(c.id);
        Long watched = store.watchlist(r.session().userId).get(c.id);
        long blocked = blockedUntil(code);
        JsonObject o = obj("coupon_id", c.id, "coupon_name", c.name, "coupon_seoname", c.seoName,
                "coupon_land", c.country, "coupon_rabatt", c.discount, "coupon_ort", c.city,
                "coupon_strasse", c.street, "coupon_plz", c.zip, "coupon_branche_current", c.sector,
                "coupon_rating", rating[0], "coupon_ratingcount", (int) rating[1], "coupon_distance", distance(r, c),
                "coupon_price_float", (float) c.price, "coupon_price_guthaben_float", (float) c.price,
                "coupon_price", money(c.price), "coupon_wert", c.maxSaving, "coupon_is2zu1", c.is21,
                "coupon_isfamily", c.isFamily, "coupon_issingle", c.isSingle, "coupon_isfriends", c.isFriends,
                "coupon_isfund", false, "coupon_isabholung", c.isPickup, "coupon_isheimservice", c.isDelivery,
                "coupon_applicable", code != null && code.devaluated == 0 && validTo(code) > store.now(),
                "coupon_ismobile", c.mobile, "coupon_isonline", c.online, "coupon_isnew", c.isNew(),
                "coupon_isbuyable", c.buyable, "coupon_ispublic", c.isPublic, "coupon_isblocked", blocked != 0,
                "coupon_applicable_time", blocked, "coupon_breite", c.lat, "coupon_laenge", c.lng,
                "coupon_offertexts", StubServer.GSON.toJsonTree(c.offerTexts),
                "coupon_logo", r.base() + "/img/c" + c.id + ".png", "coupon_textonline", c.textOnline,
                "coupon_shortinfo", c.shortInfo, "prefs", String.join(",", c.amenities),
                "coupon_devaluation_options", c.devaluationOptions,
                "watch_created", watched == null ? null : date("dd.MM.yyyy HH:mm:ss", watched));
        for (int i = 0; i < 6; i++) {
            o.addProperty("spezialitaeten_" + (i + 1), i < c.specialties.size() ? c.specialties.get(i) : "");
        }
        if (code != null) {
            o.addProperty("code_checksum", code.checksum);
            o.addProperty("code_hash", code.hash);
            o.addProperty("code_value", code.value);
            o.addProperty("code_time", code.time);
        }
        if (!details) return o;
        List<JsonElement> gallery = new ArrayList<>();
        for (int i = 1; i <= c.galleryCount; i++) {
            String img = r.base() + "/img/c" + c.id + "_" + i;
            gallery.add(obj("copyright", "Platzhalterbild", "image", img + ".png", "thumb", img + "_t.png"));
        }
        obj("blockday_value", String.valueOf(c.blockDays), "anbieter_haspin", c.hasPin,
                "coupon_oeffnungszeiten", c.openingHours, "coupon_description", c.description,
                "spezialitaeten", String.join(",", c.specialties), "coupon_telefon", c.phone, "coupon_email", c.email,
                "coupon_isvoting", code != null && code.devaluated != 0, "coupon_isbuyed", code != null,
                "coupon_validto_afterbuy", date("dd.MM.yyyy", store.now() + 86400L * c.validDays),
                "coupon_availableat", store.startTime - 86400L * c.ageDays,
                "coupon_availableat_afterbuy", code == null ? 0 : code.time, "coupon_gueltigan", c.validOn,
                "code_validto", date("yyyyMMdd", code == null ? store.now() + 86400L * c.validDays : validTo(code)),
                "code_devaluated", code == null ? 0 : code.devaluated, "coupon_isonwatchlist", watched != null,
                "coupon_gallery", gallery, "coupon_websites", c.websites, "coupon_isbuyable_byvalidto", c.buyable,
                "coupon_is_crm", "0", "coupon_disable_prefs", false, "coupon_iscomplaint", code != null,
                "coupon_isactivated", code != null && code.devaluated != 0).entrySet()
                .forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /** @return the offer kind: category or out, whichever names one, else mobile */
    private static String kind(Req r) {
        for (String name : new String[]{"category", "out"}) {
            String v = r.str(name);
            if (v != null && KINDS.contains(v.toLowerCase())) return v.toLowerCase();
        }
        return "mobile";
    }

    private static List<String> tokens(String s) {
        List<String> list = new ArrayList<>();
        if (s != null) for (String t : s.split(",")) if (!t.trim().isEmpty()) list.add(t.trim().toLowerCase());
        return list;
    }

    private static boolean hasFeature(Coupon c, String token) {
        return c.specialties.stream().anyMatch(token::equalsIgnoreCase) || c.amenities.stream().anyMatch(token::equalsIgnoreCase);
    }

    /**
     * Tests the list filters: sector (branche, numeric category), offer filters (by_* OR-ed, by_new
     * and by_mobile AND-ed), name, max savings, spez (all must match a specialty or amenity) and
     * details (any must match, unless it is a detail level).
     */
    private static boolean matches(Req r, Coupon c) {
        long sector = r.num("branche", 0);
        String category = r.str("category");
        if (sector > 0 && c.sector != sector) return false;
        if (category != null && category.matches("[0-9,]+") && !tokens(category).contains(String.valueOf(c.sector))) {
            return false;
        }
        List<String> filters = tokens(r.str("filters"));
        if (filters.contains("by_new") && !c.isNew() || filters.contains("by_mobile") && !c.mobile) return false;
        boolean anyOffer = false;
        boolean offerHit = false;
        for (String f : filters) {
            Boolean hit = switch (f) {
                case "by_21" -> c.is21;
                case "by_single" -> c.isSingle;
                case "by_family" -> c.isFamily;
                case "by_friends" -> c.isFriends;
                case "by_pickup" -> c.isPickup;
                case "by_delivery" -> c.isDelivery;
                case "by_percentage" -> c.offerTexts.containsKey("coupon_text");
                default -> null;
            };
            anyOffer |= hit != null;
            offerHit |= hit != null && hit;
        }
        if (anyOffer && !offerHit) return false;
        String name = r.str("coupon_name");
        Double maxSavings = r.dbl("max_savings");
        if (name != null && !c.name.toLowerCase().contains(name.toLowerCase())) return false;
        if (maxSavings != null && maxSavings > 0 && c.maxSaving < maxSavings) return false;
        for (String t : tokens(r.str("spez"))) if (!hasFeature(c, t)) return false;
        List<String> details = tokens(r.str("details"));
        details.removeAll(DETAIL_LEVELS);
        return details.isEmpty() || details.stream().anyMatch(t -> hasFeature(c, t));
    }

    /** @return the comparator for the order key: km, az, rating, wtime, btime, ctime + 01/10 */
    private Comparator<Coupon> order(Req r) {
        String order = r.str("order") == null ? "km01" : r.str("order").toLowerCase();
        long uid = r.session().userId;
        Comparator<Coupon> cmp;
        if (order.startsWith("az")) cmp = Comparator.comparing(c -> c.name.toLowerCase());
        else if (order.startsWith("rating")) cmp = Comparator.comparingDouble(c -> store.rating(c.id)[0]);
        else if (order.startsWith("wtime")) cmp = Comparator.comparingLong(c -> store.watchlist(uid).getOrDefault(c.id, 0L));
        else if (order.startsWith("btime")) cmp = Comparator.comparingLong(c -> codeTime(store.codeOf(uid, c.id)));
        else if (order.startsWith("ctime")) cmp = Comparator.comparingInt(c -> -c.ageDays);
        else cmp = Comparator.comparingInt(c -> distance(r, c));
        return (order.endsWith("10") ? cmp.reversed() : cmp).thenComparingLong(c -> c.id);
    }

    private static long codeTime(Code code) {
        return code == null ? 0 : code.time;
    }

    /** JsonLimitRows for one page (pages are 1-based). */
    private static JsonObject limitRows(int total, int page, int limit) {
        int onPage = Math.max(0, Math.min(limit, total - (page - 1) * limit));
        return obj("number_of_rows", total, "number_of_rows_on_page", String.valueOf(onPage),
                "number_of_rows_per_page", String.valueOf(limit), "number_of_pages", Math.max(1, (total + limit - 1) / limit),
                "current_page_number", page, "display_range", 5);
    }

    /** @return page and limit of the request (page 1-based, limit 1..1000, default 15) */
    private static int[] paging(Req r) {
        return new int[]{(int) Math.max(1, r.num("page", 1)), (int) Math.max(1, Math.min(1000, r.num("limit", 15)))};
    }

    /**
     * coupon/getlist: filters the coupons of the requested kind, sorts and pages them. The
     * not-logged-in error for watchlist/bought still carries a data block, as the app reads it
     * unchecked.
     */
    private Result getList(Req r) {
        String kind = kind(r);
        long uid = r.session().userId;
        boolean personal = kind.equals("watchlist") || kind.equals("bought");
        boolean loggedIn = user(r) != null;
        List<Coupon> hits = new ArrayList<>();
        for (Coupon c : store.coupons.values()) {
            boolean inKind = switch (kind) {
                case "online" -> c.online && c.isPublic;
                case "new" -> c.isNew() && c.isPublic && (c.online || near(r, c));
                case "watchlist" -> loggedIn && c.isPublic && store.watchlist(uid).containsKey(c.id);
                case "bought" -> loggedIn && store.codeOf(uid, c.id) != null;
                default -> c.mobile && c.isPublic && near(r, c);
            };
            if (inKind && matches(r, c)) hits.add(c);
        }
        hits.sort(order(r));
        int[] pl = paging(r);
        List<JsonElement> elements = new ArrayList<>();
        for (int i = (pl[0] - 1) * pl[1]; i < Math.min(hits.size(), pl[0] * pl[1]); i++) {
            elements.add(couponJson(r, hits.get(i), ownCode(r, hits.get(i)), false));
        }
        JsonObject data = obj("branche_give", r.num("branche", 0), "limitrows", limitRows(hits.size(), pl[0], pl[1]),
                "elements", elements);
        return personal && !loggedIn ? notLoggedIn().with(data) : ok("", data);
    }

    private Result getById(Req r) {
        Coupon c = store.coupons.get(r.num("coupon_id", 0));
        return c == null ? noCoupon() : ok("", couponJson(r, c, ownCode(r, c), true));
    }

    /** getbycode / getbychecksumhash: the coupon of a bought code with its owner's data. */
    private Result byCode(Req r, Code code) {
        if (code == null) return noCode();
        JsonObject o = couponJson(r, store.coupons.get(code.couponId), code, true);
        User owner = store.users.get(code.userId);
        if (owner != null) {
            obj("user_formofaddress", String.valueOf(owner.gender), "user_firstname", owner.firstname,
                    "user_lastname", owner.lastname, "user_zip", owner.zip, "user_location", owner.location)
                    .entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        }
        if (code.offer != null) o.addProperty("activation_coupon_offer", code.offer);
        return ok("", o);
    }

    /** coupon/getspec: the specialties of the local coupons around the position. */
    private Result getSpec(Req r) {
        Set<String> specs = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (Coupon c : store.coupons.values()) if (c.mobile && c.isPublic && near(r, c)) specs.addAll(c.specialties);
        return ok("", StubServer.GSON.toJsonTree(specs));
    }

    /** coupon/getbranches: id and name of the sectors that have local coupons around the position. */
    private Result getBranches(Req r) {
        Set<Integer> ids = new TreeSet<>();
        for (Coupon c : store.coupons.values()) if (c.mobile && c.isPublic && near(r, c)) ids.add(c.sector);
        JsonObject o = new JsonObject();
        for (Integer id : ids) o.addProperty(String.valueOf(id), store.seed.sectors.getOrDefault(id, "Branche " + id));
        return ok("", o);
    }

    /** coupon/getcountryflag: an SVG with the stripes of the seeded country. */
    private Result getCountryFlag(Req r) {
        List<String> stripes = null;
        for (Map.Entry<String, List<String>> e : store.seed.countries.entrySet()) {
            if (e.getKey().equalsIgnoreCase(r.str("country"))) stripes = e.getValue();
        }
        if (stripes == null) return err(COUNTRY_UNKNOWN, "Zu diesem Land gibt es keine Flagge.");
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 5 3\">");
        double h = 3.0 / stripes.size();
        for (int i = 0; i < stripes.size(); i++) {
            svg.append(String.format(Locale.ROOT, "<rect y=\"%.3f\" width=\"5\" height=\"%.3f\" fill=\"%s\"/>",
                    i * h, h, stripes.get(i)));
        }
        return ok("", obj("SVG", svg.append("</svg>")));
    }

    private Result watchlist(Req r, boolean add) {
        if (user(r) == null) return notLoggedIn();
        Coupon c = store.coupons.get(r.num("coupon_id", 0));
        if (c == null) return noCoupon();
        Map<Long, Long> list = store.watchlist(r.session().userId);
        if (add) {
            list.putIfAbsent(c.id, store.now());
            return ok("Der Gutschein steht auf Ihrem Merkzettel.", null);
        }
        if (list.remove(c.id) == null) return err(NOT_ON_WATCHLIST, "Der Gutschein steht nicht auf Ihrem Merkzettel.");
        return ok("Der Gutschein wurde vom Merkzettel entfernt.", null);
    }

    /**
     * coupon/devaluate: redeems a bought code for one of the coupon's offers; a coupon with pin
     * needs the merchant pin stored with the code.
     */
    private Result devaluate(Req r) {
        Code code = store.codeByChecksumHash(r.str("code_checksum"), r.str("code_hash"));
        if (code == null) return noCode();
        Coupon c = store.coupons.get(code.couponId);
        String offer = r.str("devaluate_offer");
        if (code.devaluated != 0) {
            return err(ALREADY_DEVALUATED, "Der Gutschein wurde bereits am " + date("dd.MM.yyyy", code.devaluated) + " eingelöst.");
        }
        if (validTo(code) < store.now()) return err(CODE_EXPIRED, "Der Gutschein ist abgelaufen.");
        if (offer == null || c.devaluationOptions.stream().noneMatch(offer::equalsIgnoreCase)) {
            return err(OFFER_INVALID, "Dieses Angebot kann mit dem Gutschein nicht eingelöst werden.");
        }
        if (c.hasPin && !String.valueOf(code.pin).equals(r.str("devaluate_pin"))) return err(WRONG_PIN, "Die PIN ist falsch.");
        code.devaluated = store.now();
        code.offer = offer;
        return ok("Der Gutschein wurde eingelöst.",
                obj("coupon_id", c.id, "code_id", String.valueOf(code.id), "code_devaluated", (int) code.devaluated));
    }

    // ---- vote ----

    /** @return the logged-in user's code of the request's checksum and hash, or null */
    private Code votedCode(Req r) {
        Code code = store.codeByChecksumHash(r.str("code_checksum"), r.str("code_hash"));
        return code != null && code.userId == r.session().userId ? code : null;
    }

    /** vote/set: user_vote is 1 + stars (0..5); allowed once the code has been redeemed. */
    private Result setVote(Req r) {
        if (user(r) == null) return notLoggedIn();
        Code code = votedCode(r);
        Double value = r.dbl("user_vote");
        if (code == null) return noCode();
        if (code.devaluated == 0) return err(VOTE_NOT_ALLOWED, "Sie können den Gutschein erst nach dem Einlösen bewerten.");
        if (value == null || value < 1 || value > 6) return err(VOTE_INVALID, "Bitte wählen Sie eine Bewertung.");
        Vote v = store.votes.computeIfAbsent(code.userId + ":" + code.couponId, k -> new Vote());
        v.userId = code.userId;
        v.couponId = code.couponId;
        v.value = value.floatValue();
        v.time = store.now();
        return ok("Vielen Dank für Ihre Bewertung.", null);
    }

    private Result deleteVote(Req r) {
        if (user(r) == null) return notLoggedIn();
        Code code = votedCode(r);
        if (code == null) return noCode();
        if (store.votes.remove(code.userId + ":" + code.couponId) == null) {
            return err(NO_VOTE, "Sie haben diesen Gutschein noch nicht bewertet.");
        }
        return ok("Ihre Bewertung wurde gelöscht.", null);
    }

    /** vote/getdata: the user's vote on the code's coupon (activation_rating is the raw value). */
    private Result getVote(Req r) {
        User u = user(r);
        if (u == null) return notLoggedIn();
        Code code = votedCode(r);
        if (code == null) return noCode();
        Vote v = store.votes.get(code.userId + ":" + code.couponId);
        if (v == null) return err(NO_VOTE, "Sie haben diesen Gutschein noch nicht bewertet.");
        Coupon c = store.coupons.get(code.couponId);
        return ok("", obj("code_id", code.id, "activation_time", code.devaluated, "activation_ratingtime", v.time,
                "activation_rating", v.value, "coupon_id", c.id, "coupon_name", c.name, "coupon_text", c.shortInfo,
                "user_id", u.id, "user_firstname", u.firstname, "user_lastname", u.lastname));
    }

    // ---- content, mail, config ----

    /** content/<page>: the seeded text as JSON data, or as an HTML page with format=txt. */
    private Result content(Req r, String page) {
        String text = store.seed.content.getOrDefault(page, "<p>Dieser Text folgt in Kürze.</p>");
        if (!"txt".equalsIgnoreCase(r.str("format"))) return ok("", new JsonPrimitive(text));
        return new Result(200, null, "<!DOCTYPE html><html lang=\"de\"><head><meta charset=\"utf-8\"><meta "
                + "name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>" + text + "</body></html>");
    }

    /** mail/getgrmaildata: the address the contact form's messages go to (the operator's). */
    private Result getMailData(Req r) {
        Map<String, String> o = store.seed.operator;
        return ok("", obj("name", o.get("name"), "strasse", o.get("strasse"), "plz", o.get("plz"), "ort", o.get("ort")));
    }

    private void storeMail(String function, long userId, Map<String, String> fields) {
        Map<String, String> mail = new HashMap<>(fields);
        mail.put("function", function);
        mail.put("user_id", String.valueOf(userId));
        mail.put("time", String.valueOf(store.now()));
        store.mails.add(mail);
    }

    /**
     * mail/contact|couponcontact|complaint: stores the message. A complaint needs a login and a
     * bought code of the coupon; its sender is the account.
     */
    private Result sendMail(Req r, String function) {
        User u = user(r);
        boolean complaint = function.equals("complaint");
        Coupon c = store.coupons.get(r.num("coupon_id", 0));
        if (!function.equals("contact") && c == null) return noCoupon();
        if (complaint && u == null) return notLoggedIn();
        if (complaint && store.codeOf(u.id, c.id) == null) return err(CODE_UNKNOWN, "Sie haben diesen Gutschein nicht gekauft.");
        if (!complaint && !validEmail(r.str("user_email"))) {
            return err(EMAIL_INVALID, "Bitte geben Sie eine gültige E-Mail-Adresse ein.");
        }
        if (r.str("mail_text") == null) return err(TEXT_MISSING, "Bitte geben Sie Ihre Nachricht ein.");
        Map<String, String> fields = new HashMap<>();
        r.params().forEach((k, v) -> {
            if (k.startsWith("user_") || k.startsWith("mail_") || k.equals("coupon_id") || k.equals("debug_info_allow")) {
                fields.put(k, v);
            }
        });
        if (complaint) fields.put("user_email", u.email);
        storeMail(function, u == null ? 0 : u.id, fields);
        return ok("Vielen Dank für Ihre Nachricht. Wir melden uns so bald wie möglich.", null);
    }

    private static JsonObject statusData(String title, String text) {
        return obj("title", title == null ? "" : title, "text", text == null ? "" : text);
    }

    /** @return negative, 0 or positive as version a is lower, equal or higher than b */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** config/checkversion: compares app_version with the seeded minimum and current versions. */
    private Result checkVersion(Req r) {
        String version = r.str("app_version");
        String current = store.seed.appVersion.get("current");
        if (version == null || !version.matches("\\d{1,6}(\\.\\d{1,6})*")) {
            return err(VERSION_INVALID, "Die App-Version fehlt oder ist ungültig.");
        }
        if (compareVersions(version, store.seed.appVersion.get("min")) < 0) {
            return err(VERSION_OUTDATED, "Diese App-Version wird nicht mehr unterstützt. Bitte aktualisieren Sie die App.")
                    .with(statusData("Update erforderlich", "Bitte installieren Sie Version " + current + "."));
        }
        if (compareVersions(version, current) < 0) {
            return ok("", statusData("Update verfügbar", "Version " + current + " ist verfügbar."));
        }
        return ok("", statusData("", ""));
    }

    // ---- payment ----

    private int providerKey(String provider) {
        for (LoadType t : store.seed.loadTypes) if (provider.equals(t.provider)) return t.key;
        return -1;
    }

    private LoadAmount loadAmount(int key) {
        for (LoadAmount a : store.seed.loadAmounts) if (a.key == key) return a;
        return null;
    }

    private Result getLoadOptions(Req r) {
        List<JsonElement> types = new ArrayList<>();
        for (LoadType t : store.seed.loadTypes) {
            types.add(obj("key", t.key, "title", t.title, "help", t.help, "value", t.key,
                    "logo", r.base() + "/img/pay_" + t.provider + "_t.png", "logo_big", r.base() + "/img/pay_" + t.provider + ".png"));
        }
        List<JsonElement> amounts = new ArrayList<>();
        for (LoadAmount a : store.seed.loadAmounts) {
            amounts.add(obj("key", a.key, "title", a.title, "value", a.value, "price", a.price, "bonus", a.bonus));
        }
        return ok("", obj("typ", types, "leistung", amounts));
    }

    private void addPayment(User u, int type, String service, double value, long couponId) {
        Payment p = new Payment();
        p.id = store.newId();
        p.userId = u.id;
        p.type = type;
        p.service = service;
        p.value = value;
        p.couponId = couponId;
        p.time = store.now();
        store.payments.add(p);
    }

    private void redeemGift(User u, GiftCode g) {
        g.usedBy = u.id;
        u.balance += g.value;
        addPayment(u, 3, "Gutscheincode " + g.code, g.value, 0);
    }

    /** payment/activategiftcode: each seeded code can be used once and adds its value. */
    private Result activateGiftCode(Req r) {
        User u = user(r);
        if (u == null) return notLoggedIn();
        GiftCode g = r.str("gift_code") == null ? null : store.giftCodes.get(r.str("gift_code").toUpperCase());
        if (g == null) return err(GIFT_CODE_INVALID, "Dieser Gutscheincode ist ungültig.");
        if (g.usedBy != 0) return err(GIFT_CODE_INVALID, "Dieser Gutscheincode wurde bereits eingelöst.");
        redeemGift(u, g);
        return ok("Der Gutscheincode wurde eingelöst. Neues Guthaben: " + money(u.balance), obj("gift_value",
                String.format(Locale.GERMANY, "%.2f", g.value), "gift_leistung", "Guthaben", "gift_valid_until", ""));
    }

    /** payment/getpayments: the user's loads and purchases, newest first, paged. */
    private Result getPayments(Req r) {
        User u = user(r);
        if (u == null) return notLoggedIn();
        List<Payment> list = new ArrayList<>();
        for (Payment p : store.payments) if (p.userId == u.id) list.add(p);
        list.sort(Comparator.comparingLong((Payment p) -> p.time).thenComparingLong(p -> p.id).reversed());
        int[] pl = paging(r);
        List<JsonElement> elements = new ArrayList<>();
        for (int i = (pl[0] - 1) * pl[1]; i < Math.min(list.size(), pl[0] * pl[1]); i++) {
            Payment p = list.get(i);
            Coupon c = store.coupons.get(p.couponId);
            elements.add(obj("payment_id", p.id, "payment_typ", p.type, "payment_leistung", p.service,
                    "payment_value", money(p.value), "payment_value_float", (float) p.value, "payment_date", p.time,
                    "coupon_id", p.couponId, "coupon_ispublic", c != null && c.isPublic));
        }
        return ok("", obj("elements", elements, "limitrows", limitRows(list.size(), pl[0], pl[1])));
    }

    /**
     * payment/buycouponasuser: pays the coupon from the balance and adds a new code with its own
     * value, checksum, hash and the merchant pin.
     */
    private Result buyCoupon(Req r) {
        User u = user(r);
        if (u == null) return notLoggedIn();
        Coupon c = store.coupons.get(r.num("coupon_id", 0));
        if (c == null) return noCoupon();
        if (!c.buyable) return err(NOT_BUYABLE, "Dieser Gutschein kann nicht gekauft werden.");
        Code held = store.codeOf(u.id, c.id);
        if (held != null && held.devaluated == 0 && validTo(held) > store.now()) {
            return err(ALREADY_OWNED, "Sie besitzen diesen Gutschein bereits.");
        }
        if (blockedUntil(held) != 0) {
            return err(NOT_BUYABLE, "Sie können diesen Gutschein erst ab dem " + date("dd.MM.yyyy", blockedUntil(held))
                    + " wieder kaufen.");
        }
        if (u.balance + 1e-9 < c.price) {
            return err(BALANCE_TOO_LOW, "Ihr Guthaben (" + money(u.balance) + ") reicht nicht aus. Der Gutschein kostet "
                    + money(c.price) + ".");
        }
        u.balance -= c.price;
        Code code = store.addCode(u, c);
        addPayment(u, 2, "Gutschein: " + c.name, -c.price, c.id);
        Result res = ok("Vielen Dank für Ihren Kauf. Neues Guthaben: " + money(u.balance), obj("mail_send", false,
                "activate_coupon_url", r.base() + "/api4?action=coupon&function=getbychecksumhash&code_checksum="
                        + code.checksum + "&code_hash=" + code.hash, "code_hash", code.hash, "code_checksum", code.checksum));
        res.json().addProperty("source", "guthaben");
        res.json().addProperty("meta", false);
        return res;
    }

    /**
     * payment/payload, paypalinitpayload, sofortgetpaymenturl: records an unpaid payment and
     * hands out the URL of this server's page for it. No money is ever credited.
     */
    private Result startPayment(Req r, String amountParam, int typeKey) {
        User u = user(r);
        if (u == null) return notLoggedIn();
        if (r.num("user_acceptagb", 0) != 1) return err(TERMS_MISSING, "Bitte akzeptieren Sie die AGB.");
        if (r.num("user_acceptprivacy", 0) != 1) return err(PRIVACY_MISSING, "Bitte akzeptieren Sie die Datenschutzerklärung.");
        LoadAmount amount = loadAmount((int) r.num(amountParam, -1));
        LoadType type = store.seed.loadTypes.stream().filter(t -> t.key == typeKey).findFirst().orElse(null);
        if (amount == null || type == null) return err(LOAD_OPTION_UNKNOWN, "Diese Zahlungsart oder dieser Betrag ist unbekannt.");
        Pending p = new Pending();
        p.id = store.newId();
        p.userId = u.id;
        p.amount = amount.price;
        p.provider = type.provider;
        p.status = "offen";
        store.pending.put(p.id, p);
        String url = r.base() + "/pay/" + p.provider + "/" + p.id;
        JsonObject data = switch (r.str("function")) {
            case "paypalinitpayload" -> obj("id", "PAY-" + p.id, "create_time", date("yyyy-MM-dd'T'HH:mm:ss", store.now()),
                    "status", "CREATED", "status_code", "201", "intent", "CAPTURE", "link_approve_href", url,
                    "purchase_unit_amount_value", String.format(Locale.ROOT, "%.2f", amount.price),
                    "purchase_unit_amount_currency_code", "EUR", "purchase_unit_custom_id", String.valueOf(p.id),
                    "payer_given_name", u.firstname, "payer_surname", u.lastname, "payer_email_address", u.email);
            case "sofortgetpaymenturl" -> obj("url", url);
            default -> obj("button", "<a href=&quot;" + url + "&quot;>Jetzt bezahlen</a>");
        };
        return ok("Die Zahlung wurde angelegt und ist noch nicht bezahlt.", data);
    }

    /** payment/klarnaplaceorder: there is no payment service here, so it is never authorised. */
    private Result klarnaPlaceOrder(Req r) {
        if (user(r) == null) return notLoggedIn();
        if (loadAmount((int) r.num("leistung_id", -1)) == null) return err(LOAD_OPTION_UNKNOWN, "Dieser Betrag ist unbekannt.");
        return err(PAYMENT_NOT_AUTHORIZED, "Die Zahlung wurde nicht autorisiert. Es wurde kein Guthaben gebucht.")
                .with(obj("fraud_status", "REJECTED"));
    }

    /**
     * The HTML page of a started payment: it says that the payment was not made and links back
     * to the return URL (the payment's own, else guthaben-uebersicht with pay=2 and no
     * action=success).
     *
     * @return the page or null if there is no such payment
     */
    String payPage(long id, String base) {
        synchronized (store) {
            Pending p = store.pending.get(id);
            if (p == null) return null;
            String back = p.back != null ? p.back : base + "/guthaben-uebersicht?pay=2&action=abort&payment_id=" + p.id;
            return StubServer.page("Zahlung nicht ausgeführt", "<p>Aufladung über " + money(p.amount) + " ("
                    + p.provider + ")</p><p>Dieser Server ist an keinen Zahlungsdienst angebunden. Es wurde nichts "
                    + "bezahlt und kein Guthaben gutgeschrieben.</p><p><a href=\"" + back + "\">Zurück zur App</a></p>");
        }
    }

    /** Marks a started payment as aborted (return page). */
    void abortPayment(String id) {
        synchronized (store) {
            Pending p = id != null && id.matches("\\d{1,12}") ? store.pending.get(Long.parseLong(id)) : null;
            if (p != null) p.status = "abgebrochen";
        }
    }
}
