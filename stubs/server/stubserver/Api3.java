package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Function;

import stubserver.StubServer.Req;
import stubserver.Store.Code;
import stubserver.Store.Coupon;
import stubserver.Store.GiftCode;
import stubserver.Store.News;
import stubserver.Store.Pending;
import stubserver.Store.User;

/**
 * Handlers of the api3 calls of the app's older screens ({@code /api3?action=X&function=Y}) and
 * of their image service ({@code /data/api?action=getimage&function=mgcoupon}). They answer from
 * the same {@link Store} as the api4 handlers: where a call does the same as an api4 call it is
 * passed to {@link Api} and its answer is put into the older shape (sector numbers, prices without
 * currency sign, times as epoch seconds, status code and message inside data where the older
 * screens read them there).
 */
final class Api3 {
    /** The older screens' branch numbers of the seeded sectors (older id = drawable index + 1). */
    private static final Map<Integer, Integer> BRANCH_OF_SECTOR = Map.of(1, 6, 2, 12, 3, 5, 4, 3, 5, 2);
    private static final List<String> KINDS = List.of("mobile", "online", "new", "watchlist", "bought");

    private final Store store;
    private final Api api;
    private final Map<String, Function<Req, Api.Result>> handlers = new HashMap<>();

    Api3(Store store, Api api) {
        this.store = store;
        this.api = api;
        handlers.put("config/getbase", r -> ok("", Api.obj("currency_system", "00")));
        handlers.put("config/getextsearchdata", this::extSearchData);
        handlers.put("user/login", r -> user(pass(r, "user/login")));
        handlers.put("user/getuserdata", r -> user(pass(r, "user/getuserdata")));
        handlers.put("user/logout", r -> pass(r, "user/logout"));
        handlers.put("user/acceptagbandprivacy", r -> pass(r, "user/acceptagb"));
        handlers.put("user/requestpassword", r -> pass(r, "user/requestpassword"));
        handlers.put("user/register", r -> inData(pass(r, "user/register")));
        handlers.put("user/setuserdata", r -> inData(pass(r, "user/setuserdata")));
        handlers.put("user/changeemail", r -> inData(pass(r, "user/changeemail")));
        handlers.put("user/changepassword", this::changePassword);
        handlers.put("user/setsupporterdata", this::setSupporterData);
        handlers.put("coupon/getlist", r -> coupons(pass(r, "coupon/getlist", "branche", sectorOf(r.str("branche")),
                "details", prefKeys(r.str("details"))), r));
        handlers.put("coupon/getcouponbyid", r -> coupons(pass(r, "coupon/getbyid"), r));
        handlers.put("coupon/getbycode", r -> coupons(pass(r, "coupon/getbycode"), r));
        handlers.put("coupon/getbychecksumhash", r -> coupons(pass(r, "coupon/getbychecksumhash"), r));
        handlers.put("coupon/getcouponcount2", this::couponCount);
        handlers.put("coupon/activate", this::activate);
        handlers.put("coupon/devaluate", r -> pass(r, "coupon/devaluate"));
        handlers.put("coupon/addtowatchlist", r -> pass(r, "coupon/addtowatchlist"));
        handlers.put("coupon/removefromwatchlist", r -> pass(r, "coupon/removefromwatchlist"));
        handlers.put("vote/getvotedata", this::voteData);
        handlers.put("vote/dovote", r -> pass(r, "vote/set"));
        handlers.put("vote/deletevote", r -> pass(r, "vote/delete"));
        handlers.put("payment/getaccoutloadopts", r -> pass(r, "payment/getloadopts"));
        handlers.put("payment/payaccountload", r -> payButton(pass(r, "payment/payload")));
        handlers.put("payment/getpayments", r -> payments(pass(r, "payment/getpayments"), r));
        handlers.put("payment/activategiftcode", r -> pass(r, "payment/activategiftcode"));
        handlers.put("payment/buycouponasuser", this::buyAsUser);
        handlers.put("payment/checkgiftcode", this::checkGiftCode);
        handlers.put("payment/buycouponwithcode", this::buyWithCode);
        handlers.put("payment/buycouponasguest", this::buyAsGuest);
        for (String f : List.of("contact", "couponcontact", "complaint")) handlers.put("mail/" + f, r -> inData(pass(r, "mail/" + f)));
        handlers.put("mail/callback", this::callback);
        handlers.put("news/getlastnews", this::lastNews);
        handlers.put("news/getlastnewsids", this::lastNewsIds);
        handlers.put("news/getnewscontent", this::newsContent);
    }

    /** Dispatches one api3 call; content pages take any name, unknown calls get HTTP 404. */
    Api.Result handle(Req r) {
        String key = r.str("action") + "/" + r.str("function");
        synchronized (store) {
            if ("content".equals(r.str("action")) && r.str("function") != null) return content(r);
            Function<Req, Api.Result> h = handlers.get(key);
            return h != null ? h.apply(r) : new Api.Result(404, err(Api.UNKNOWN_FUNCTION, "Unbekannte Funktion.").json(), null);
        }
    }

    /** getimage/mgcoupon: logo and gallery of a coupon, addressed by its vmg_id (c + coupon id). */
    Api.Result handleImages(Req r) {
        String vmg = r.str("vmg_id");
        Coupon c = vmg != null && vmg.matches("c\\d{1,12}") ? store.coupons.get(Long.parseLong(vmg.substring(1))) : null;
        if (!"getimage".equals(r.str("action")) || c == null) return err(Api.COUPON_UNKNOWN, "Diesen Gutschein gibt es nicht.");
        JsonArray gallery = new JsonArray();
        for (int i = 1; i <= c.galleryCount; i++) {
            String img = r.base() + "/img/c" + c.id + "_" + i;
            gallery.add(Api.obj("image", img + ".png", "thumb", img + "_t.png"));
        }
        JsonArray logo = new JsonArray();
        logo.add(Api.obj("thumb", r.base() + "/img/c" + c.id + ".png"));
        return new Api.Result(200, Api.obj("global", Api.obj("logo", logo, "gallery", gallery)), null);
    }

    /**
     * The print page of a bought code (Gutschein-Drucken, addressed by checksum and hash): the
     * coupon, the chosen offer, the code with its QR and bar code and how long it is valid.
     */
    Api.Result printPage(Req r) {
        synchronized (store) {
            Code code = store.codeByChecksumHash(r.str("code_checksum"), r.str("code_hash"));
            if (code == null) return new Api.Result(404, null, StubServer.page("Unbekannter Gutschein", "<p>Zu diesem Code wurde kein Gutschein gefunden.</p>"));
            Coupon c = store.coupons.get(code.couponId);
            String grc = "MG" + code.value;
            return new Api.Result(200, null, StubServer.page("Gutschein: " + c.name, "<p>" + c.street + ", " + c.zip + " " + c.city + "</p>"
                    + (code.offer == null ? "" : "<p>" + c.offerTexts.get(code.offer) + "</p>") + "<p>Gutschein-Code: <b>" + code.value + "</b></p>"
                    + "<p><img src=\"" + r.base() + "/getqrcode?grc=" + grc + "\" alt=\"QR-Code\"></p><p><img src=\"" + r.base()
                    + "/modules/getbarcode/html/image.php?grc=" + grc + "\" alt=\"Barcode\"></p><p>" + (code.devaluated != 0
                    ? "Dieser Gutschein wurde bereits eingelöst." : "Gültig bis " + Api.date("dd.MM.yyyy", api.validTo(code)) + ".") + "</p>"));
        }
    }

    // ---- helpers ----

    private static Api.Result ok(String message, JsonElement data) {
        return new Api.Result(200, Api.obj("type", "success", "code", Api.OK, "message", message, "iserror", false, "data", data), null);
    }

    private static Api.Result err(int code, String message) {
        return new Api.Result(200, Api.obj("type", "error", "code", code, "message", message, "iserror", true), null);
    }

    private static boolean failed(Api.Result res) {
        return res.json() == null || res.json().get("code").getAsInt() != Api.OK;
    }

    private static JsonObject data(Api.Result res) {
        JsonElement d = res.json().get("data");
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : null;
    }

    /** Passes the call on to the api4 handler of the given action/function, with changed parameters. */
    private Api.Result pass(Req r, String call, String... params) {
        Map<String, String> p = new LinkedHashMap<>(r.params());
        p.put("action", call.substring(0, call.indexOf('/')));
        p.put("function", call.substring(call.indexOf('/') + 1));
        // the older screens send 0/0 while no place is chosen: then the position does not filter
        if ("0".equals(num(p.get("lat"))) && "0".equals(num(p.get("long")))) {
            p.remove("lat");
            p.remove("long");
        }
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] == null) p.remove(params[i]);
            else p.put(params[i], params[i + 1]);
        }
        Api.Result res = api.handle(new Req(p, r.session(), r.base()));
        // the older screens know the login-required answer by this message
        if (res.json() != null && res.json().get("code").getAsInt() == Api.NOT_LOGGED_IN) res.json().addProperty("message", "Bitte loggen Sie sich ein.");
        return res;
    }

    private static String num(String s) {
        return s == null ? null : s.replaceAll("^0*\\.?0*$", "0");
    }

    /** Moves code and message into data, where the older forms read them, and answers with code 0. */
    private static Api.Result inData(Api.Result res) {
        JsonObject data = data(res) == null ? new JsonObject() : data(res);
        data.add("code", res.json().get("code"));
        data.add("message", res.json().get("message"));
        return ok(res.json().get("message").getAsString(), data);
    }

    private User loggedIn(Req r) {
        return store.users.get(r.session().userId);
    }

    /**
     * The user block with the terms dates as epoch seconds, the budget without currency sign, the
     * birthday as yyyy-MM-dd and the referral bank data.
     */
    private Api.Result user(Api.Result res) {
        JsonObject data = data(res);
        if (failed(res) || data == null) return res;
        User u = store.users.get(Long.parseLong(data.get("user_id").getAsString()));
        JsonObject pref = data.getAsJsonObject("user_pref");
        pref.addProperty("accepttermsofuse_date", u.termsTime);
        pref.addProperty("acceptprivacy_date", u.privacyTime);
        pref.addProperty("konto_budget", String.format(Locale.GERMANY, "%.2f", u.balance));
        pref.addProperty("birthday", u.birthday == null ? null : u.birthday.replaceAll("^(\\d{2})\\.(\\d{2})\\.(\\d{4})$", "$3-$2-$1"));
        pref.addProperty("ec_kontoinhaber", u.ecOwner);
        pref.addProperty("ec_kontonummer", u.ecAccount);
        pref.addProperty("ec_bankleitzahl", u.ecBankCode);
        pref.addProperty("ec_bank", u.ecBank);
        pref.addProperty("ec_code", u.ecCode);
        data.addProperty("user_isadmin", u.admin ? 1 : 0);
        return res;
    }

    /** Older branch numbers back to the seeded sector (null for all branches). */
    private static String sectorOf(String branch) {
        for (Map.Entry<Integer, Integer> e : BRANCH_OF_SECTOR.entrySet()) {
            if (String.valueOf(e.getValue()).equals(branch)) return String.valueOf(e.getKey());
        }
        return null;
    }

    /** The amenity keys of all coupons, in the order getextsearchdata lists them. */
    private List<String> prefs() {
        TreeSet<String> keys = new TreeSet<>();
        for (Coupon c : store.coupons.values()) keys.addAll(c.amenities);
        return new ArrayList<>(keys);
    }

    /** The older search sends chosen amenities as positions in the prefs list. */
    private String prefKeys(String positions) {
        if (positions == null) return null;
        List<String> prefs = prefs();
        List<String> keys = new ArrayList<>();
        for (String p : positions.split(",")) {
            if (p.trim().matches("\\d{1,3}") && Integer.parseInt(p.trim()) < prefs.size()) keys.add(prefs.get(Integer.parseInt(p.trim())));
        }
        return String.join(",", keys);
    }

    /** Puts coupons (data, or data.elements of a list) into the older shape. */
    private Api.Result coupons(Api.Result res, Req r) {
        JsonObject data = data(res);
        if (failed(res) || data == null) return res;
        if (data.has("elements")) {
            for (JsonElement e : data.getAsJsonArray("elements")) coupon(e.getAsJsonObject(), r);
        } else {
            coupon(data, r);
        }
        return res;
    }

    private void coupon(JsonObject o, Req r) {
        Coupon c = store.coupons.get(o.get("coupon_id").getAsLong());
        o.addProperty("coupon_price", String.format(Locale.GERMANY, "%.2f", c.price));
        o.addProperty("coupon_branche_current", BRANCH_OF_SECTOR.getOrDefault(c.sector, 0));
        o.addProperty("vmg_id", "c" + c.id);
        o.addProperty("coupon_is_crm", false);
        o.addProperty("coupon_webseite", c.websites.isEmpty() ? "" : c.websites.get(0));
        o.remove("coupon_gallery");
        Code code = o.has("code_checksum") ? store.codeByChecksumHash(o.get("code_checksum").getAsString(), o.get("code_hash").getAsString()) : null;
        // the older screens take a code_validto as a bought code
        if (code == null) o.addProperty("code_validto", "");
        // the end of the redemption window: the code's validity
        o.addProperty("coupon_applicable_time", code == null ? 0 : api.validTo(code));
        o.addProperty("code_devaluated_offer", code == null ? null : code.offer);
        // the day it could be bought again if bought now, and the end of the block of a devaluated code
        o.addProperty("coupon_availableat_afterbuy", store.now() + 86400L * c.blockDays);
        o.addProperty("coupon_availableat", api.blockedUntil(code));
        if (o.has("user_formofaddress")) o.addProperty("user_formofaddress", o.get("user_formofaddress").getAsInt());
    }

    // ---- config, user ----

    /** config/getextsearchdata: amenities (prefs) and specialties of the coupons. */
    private Api.Result extSearchData(Req r) {
        JsonArray prefs = new JsonArray();
        Map<String, String> names = Map.ofEntries(Map.entry("parkmoeglichkeit", "Parkmöglichkeit"), Map.entry("biergarten", "Biergarten/Terrasse"),
                Map.entry("wlan", "WLAN"), Map.entry("hundeerlaubt", "Hunde erlaubt"), Map.entry("behindertengerecht", "Behindertengerecht"),
                Map.entry("heimservice", "Heimservice"), Map.entry("klimatisierteraeume", "Klimatisierte Räume"),
                Map.entry("vegan_vegetarisches", "Vegetarisch/Vegan"));
        for (String key : prefs()) prefs.add(Api.obj("key", key, "value", names.getOrDefault(key, key)));
        TreeMap<String, String> specs = new TreeMap<>();
        for (Coupon c : store.coupons.values()) for (String s : c.specialties) specs.put(s.toLowerCase(Locale.GERMAN), s);
        return ok("", Api.obj("prefs", prefs, "spezialitaeten", StubServer.GSON.toJsonTree(specs)));
    }

    /**
     * user/changepassword: logged in with the current password (change data form), or by the
     * user id and hash of a password mail link.
     */
    private Api.Result changePassword(Req r) {
        if (r.str("user_hash") == null) return inData(pass(r, "user/changepassword"));
        User u = store.users.get(r.num("user_id", 0));
        if (u == null || !r.str("user_hash").equalsIgnoreCase(u.apiCookie)) return err(Api.WRONG_PASSWORD, "Der Link ist ungültig oder abgelaufen.");
        String fresh = r.params().get("user_password");
        if (fresh == null || fresh.length() < 6) return err(Api.NEW_VALUE_INVALID, "Das neue Passwort muss mindestens 6 Zeichen lang sein.");
        u.password = fresh;
        return ok("Ihr Passwort wurde geändert.", null);
    }

    /**
     * user/setsupporterdata: the referral bank data are kept with the account (current password
     * required); the first save hands out the user's referral code.
     */
    private Api.Result setSupporterData(Req r) {
        User u = loggedIn(r);
        if (u == null) return err(Api.NOT_LOGGED_IN, "Bitte loggen Sie sich ein.");
        if (!u.password.equals(r.params().get("user_password"))) return inData(err(Api.WRONG_PASSWORD, "Das Passwort ist falsch."));
        if (r.str("kontoinhaber") == null || r.str("kontonummer") == null || r.str("bankleitzahl") == null || r.str("bank") == null) {
            return inData(err(Api.TEXT_MISSING, "Bitte geben Sie Ihre Bankdaten ein."));
        }
        u.ecOwner = r.str("kontoinhaber");
        u.ecAccount = r.str("kontonummer");
        u.ecBankCode = r.str("bankleitzahl");
        u.ecBank = r.str("bank");
        if (u.ecCode == null) u.ecCode = "EMP" + u.id;
        return inData(ok("Ihre Bankdaten wurden gespeichert.", null));
    }

    // ---- coupon ----

    /**
     * coupon/getcouponcount2: per category the number of coupons and the number per branch of the
     * seeded sectors, 0 included (branch 0 for all), counted with the same filters as the list; with
     * pdata the branches of the seeded sectors.
     */
    private Api.Result couponCount(Req r) {
        JsonArray categories = new JsonArray();
        for (String kind : KINDS) {
            Api.Result list = pass(r, "coupon/getlist", "category", kind, "branche", null, "limit", "1000", "page", "1",
                    "details", prefKeys(r.str("details")));
            JsonObject data = data(list);
            Map<Integer, Integer> perBranch = new TreeMap<>();
            for (int sector : store.seed.sectors.keySet()) perBranch.put(BRANCH_OF_SECTOR.getOrDefault(sector, 0), 0);
            int total = 0;
            if (data != null && !failed(list)) {
                for (JsonElement e : data.getAsJsonArray("elements")) {
                    Coupon c = store.coupons.get(e.getAsJsonObject().get("coupon_id").getAsLong());
                    perBranch.merge(BRANCH_OF_SECTOR.getOrDefault(c.sector, 0), 1, Integer::sum);
                    total++;
                }
            }
            JsonArray branches = new JsonArray();
            branches.add(Api.obj("branche_id", 0, "branche_count", total));
            perBranch.forEach((b, n) -> branches.add(Api.obj("branche_id", b, "branche_count", n)));
            categories.add(Api.obj("category_short", kind, "category_count", total, "branche_count", branches));
        }
        JsonObject data = Api.obj("categories", categories);
        if (r.str("pdata") != null) {
            JsonArray branches = new JsonArray();
            store.seed.sectors.forEach((sector, name) -> branches.add(Api.obj("branch_id", BRANCH_OF_SECTOR.getOrDefault(sector, 0), "fullname", name)));
            data.add("branches", branches);
        }
        return ok("", data);
    }

    /** coupon/activate: chooses the offer of the user's own bought code before it is shown or printed. */
    private Api.Result activate(Req r) {
        Code code = store.codeByChecksumHash(r.str("code_checksum"), r.str("code_hash"));
        if (loggedIn(r) == null) return err(Api.NOT_LOGGED_IN, "Bitte loggen Sie sich ein.");
        if (code == null || code.userId != r.session().userId) return err(Api.CODE_UNKNOWN, "Zu diesem Code wurde kein Gutschein gefunden.");
        String offer = r.str("activation_coupon_offer");
        if (offer == null || !store.coupons.get(code.couponId).offerTexts.containsKey(offer)) {
            return err(Api.OFFER_INVALID, "Dieses Angebot gibt es bei diesem Gutschein nicht.");
        }
        if (code.devaluated != 0) return err(Api.ALREADY_DEVALUATED, "Der Gutschein wurde bereits eingelöst.");
        code.offer = offer;
        return ok("Der Gutschein wurde aktiviert.", null);
    }

    /** vote/getvotedata: the user's vote (1 + stars), 0 while there is none. */
    private Api.Result voteData(Req r) {
        Api.Result res = pass(r, "vote/getdata");
        if (res.json().get("code").getAsInt() == Api.NO_VOTE) return ok("", Api.obj("activation_rating", 0));
        return res;
    }

    // ---- payment ----

    /** The pay button as the older pay screens read it: markup that is itself HTML-escaped. */
    private static String button(String url) {
        return "&lt;a href=\"" + url + "\"&gt;Jetzt bezahlen&lt;/a&gt;";
    }

    /**
     * The shop's return address that the older pay screens watch for (PayPal: guthaben-uebersicht
     * with pay=2, the others: sofortueberweisung with action=abort), where the provider's page
     * leads back unpaid.
     */
    private static String back(Pending p) {
        return "paypal".equals(p.provider) ? "https://voucher-shop.example/guthaben-uebersicht?pay=2&payment_id=" + p.id
                : "https://shop.example/sofortueberweisung?action=abort&payment_id=" + p.id;
    }

    /** Puts the page address of the api4 pay button into the older button markup. */
    private Api.Result payButton(Api.Result res) {
        JsonObject data = data(res);
        if (failed(res) || data == null) return res;
        String api4 = data.get("button").getAsString();
        String url = api4.substring(api4.indexOf("&quot;") + 6, api4.lastIndexOf("&quot;"));
        Pending p = store.pending.get(Long.parseLong(url.substring(url.lastIndexOf('/') + 1)));
        p.back = back(p);
        data.addProperty("button", button(url));
        return res;
    }

    /** payment/buycouponasuser: the older screen reads a failed purchase from an error block. */
    private Api.Result buyAsUser(Req r) {
        Api.Result res = pass(r, "payment/buycouponasuser");
        if (failed(res) && res.json().get("code").getAsInt() != Api.NOT_LOGGED_IN) {
            Api.Result refused = ok("", null);
            refused.json().add("error", Api.obj("message", res.json().get("message").getAsString()));
            return refused;
        }
        if (!failed(res)) data(res).add("message", res.json().get("message"));
        return res;
    }

    /**
     * payment/getpayments in the older shape: a coupon purchase as type 99 with the coupon's name
     * and code, a load as the key of its payment method, the value without currency sign.
     */
    private Api.Result payments(Api.Result res, Req r) {
        JsonObject data = data(res);
        if (failed(res) || data == null) return res;
        for (JsonElement e : data.getAsJsonArray("elements")) {
            JsonObject o = e.getAsJsonObject();
            int type = o.get("payment_typ").getAsInt();
            String service = o.get("payment_leistung").getAsString();
            Coupon c = type == 2 ? store.coupons.get(o.get("coupon_id").getAsLong()) : null;
            Code code = c == null ? null : store.codeOf(r.session().userId, c.id);
            o.addProperty("payment_typ", c != null ? 99 : store.seed.loadTypes.stream().filter(t -> service.contains(t.title))
                    .map(t -> t.key).findFirst().orElse(type));
            o.addProperty("payment_leistung", c != null ? c.name : service);
            o.addProperty("payment_value", String.format(Locale.ROOT, "%.2f", o.get("payment_value_float").getAsFloat()));
            o.addProperty("payment_transaktion", code == null ? null : code.value.substring(code.value.length() - 12));
        }
        return res;
    }

    private GiftCode giftCode(Req r) {
        return r.str("gift_code") == null ? null : store.giftCodes.get(r.str("gift_code").toUpperCase());
    }

    /** payment/checkgiftcode: an unused gift code gives one coupon free (pp_gift_type 0). */
    private Api.Result checkGiftCode(Req r) {
        GiftCode g = giftCode(r);
        if (g == null || g.usedBy != 0) {
            return ok("", Api.obj("code", Api.GIFT_CODE_INVALID, "message", "Dieser Freischalt-Code ist ungültig oder bereits eingelöst."));
        }
        return ok("", Api.obj("code", Api.OK, "message", "Der Freischalt-Code ist gültig.", "gift_code", Api.obj("pp_gift_type", 0)));
    }

    /** A guest's account: found by e-mail or created from the form, without password. */
    private User guest(Req r) {
        User u = store.userByEmail(r.str("user_email"));
        if (u != null) return u;
        u = new User();
        u.id = store.newId();
        u.email = r.str("user_email");
        u.apiCookie = Store.randomHex(16);
        u.gender = (int) r.num("user_gender", 0);
        u.firstname = r.str("user_firstname");
        u.lastname = r.str("user_lastname");
        u.street = r.str("user_street");
        u.zip = r.str("user_zip");
        u.location = r.str("user_location");
        store.users.put(u.id, u);
        return u;
    }

    private static Api.Result guestFormError(Req r) {
        if (r.str("user_email") == null || !r.str("user_email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return err(Api.EMAIL_INVALID, "Bitte geben Sie eine gültige E-Mail-Adresse ein.");
        }
        if (r.num("user_acceptagb", 0) != 1) return err(Api.TERMS_MISSING, "Bitte akzeptieren Sie die AGB.");
        if (r.num("user_acceptprivacy", 0) != 1) return err(Api.PRIVACY_MISSING, "Bitte akzeptieren Sie die Datenschutzerklärung.");
        return null;
    }

    /** payment/buycouponwithcode: a guest gets the coupon for an unused gift code. */
    private Api.Result buyWithCode(Req r) {
        Coupon c = store.coupons.get(r.num("coupon_id", 0));
        GiftCode g = giftCode(r);
        Api.Result invalid = guestFormError(r);
        if (invalid != null) return inData(invalid);
        if (c == null || !c.buyable) return inData(err(Api.NOT_BUYABLE, "Dieser Gutschein kann nicht erworben werden."));
        if (g == null || g.usedBy != 0) return inData(err(Api.GIFT_CODE_INVALID, "Dieser Freischalt-Code ist ungültig oder bereits eingelöst."));
        User u = guest(r);
        g.usedBy = u.id;
        store.addCode(u, c);
        return inData(ok("Sie haben den Gutschein erworben.", null));
    }

    /** payment/buycouponasguest: records an unpaid payment of the coupon price and hands out its page. */
    private Api.Result buyAsGuest(Req r) {
        Coupon c = store.coupons.get(r.num("coupon_id", 0));
        Api.Result invalid = guestFormError(r);
        if (invalid != null) return invalid;
        if (c == null || !c.buyable) return err(Api.NOT_BUYABLE, "Dieser Gutschein kann nicht gekauft werden.");
        String provider = store.seed.loadTypes.stream().filter(t -> t.key == r.num("pay_type", 0)).map(t -> t.provider).findFirst().orElse(null);
        if (provider == null) return err(Api.LOAD_OPTION_UNKNOWN, "Diese Zahlungsart ist unbekannt.");
        Pending p = new Pending();
        p.id = store.newId();
        p.userId = guest(r).id;
        p.amount = c.price;
        p.provider = provider;
        p.status = "offen";
        p.back = back(p);
        store.pending.put(p.id, p);
        String url = r.base() + "/pay/" + p.provider + "/" + p.id;
        return ok("Die Zahlung wurde angelegt und ist noch nicht bezahlt.", Api.obj("button", button(url)));
    }

    // ---- mail, content, news ----

    /** mail/callback: a callback request with phone and times, stored like the other mails. */
    private Api.Result callback(Req r) {
        if (r.str("user_phone") == null) return inData(err(Api.TEXT_MISSING, "Bitte geben Sie Ihre Telefonnummer ein."));
        Map<String, String> p = new LinkedHashMap<>(r.params());
        p.putIfAbsent("mail_text", "Bitte um Rückruf " + p.getOrDefault("user_calltimefrom", "") + " " + p.getOrDefault("user_calltimeto", ""));
        return inData(api.handle(new Req(withCall(p, "mail", "contact"), r.session(), r.base())));
    }

    private static Map<String, String> withCall(Map<String, String> p, String action, String function) {
        p.put("action", action);
        p.put("function", function);
        return p;
    }

    /** content/<name>: the seeded text; with format=txt as an HTML page. */
    private Api.Result content(Req r) {
        String text = store.seed.content.getOrDefault(r.str("function"), "<p>Dieser Text folgt in Kürze.</p>");
        if (!"txt".equalsIgnoreCase(r.str("format"))) return ok("", new JsonPrimitive(text));
        return new Api.Result(200, null, html(text));
    }

    private static String html(String body) {
        return "<!DOCTYPE html><html lang=\"de\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1\"></head><body>" + body + "</body></html>";
    }

    private List<News> news() {
        List<News> list = new ArrayList<>(store.news);
        list.sort((a, b) -> Long.compare(b.created, a.created));
        return list;
    }

    /** news/getlastnews: the news, newest first, paged. */
    private Api.Result lastNews(Req r) {
        List<News> list = news();
        int page = (int) Math.max(1, r.num("page", 1));
        int limit = (int) Math.max(1, Math.min(1000, r.num("limit", 15)));
        JsonArray elements = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
            News n = list.get(i);
            elements.add(Api.obj("news_id", n.id, "news_created", n.created, "news_title", n.title));
        }
        int onPage = Math.max(0, Math.min(limit, list.size() - (page - 1) * limit));
        JsonObject rows = Api.obj("number_of_rows", list.size(), "number_of_rows_on_page", onPage, "number_of_rows_per_page", limit,
                "number_of_pages", Math.max(1, (list.size() + limit - 1) / limit), "current_page_number", page, "display_range", 5);
        return ok("", Api.obj("elements", elements, "limitrows", rows));
    }

    /** news/getlastnewsids: the ids of all news as strings. */
    private Api.Result lastNewsIds(Req r) {
        JsonArray ids = new JsonArray();
        for (News n : news()) ids.add(String.valueOf(n.id));
        return ok("", ids);
    }

    /** news/getnewscontent: one news item as an HTML page (format=txt) or as JSON. */
    private Api.Result newsContent(Req r) {
        News n = store.news.stream().filter(x -> x.id == r.num("news_id", -1)).findFirst().orElse(null);
        if (n == null) return err(Api.UNKNOWN_FUNCTION, "Diese Nachricht gibt es nicht.");
        String body = "<h1>" + n.title + "</h1>" + n.text;
        return "txt".equalsIgnoreCase(r.str("format")) ? new Api.Result(200, null, html(body)) : ok("", new JsonPrimitive(body));
    }
}
