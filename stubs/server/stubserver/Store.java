package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.DoubleSummaryStatistics;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory data of the stand-in replacement for the app's backend. Everything is loaded fresh
 * from seed.json at each start and lives only as long as the server runs.
 */
final class Store {
    /** One coupon offer as given in the seed data. */
    static final class Coupon {
        long id;
        String name, seoName, street, zip, city, country, discount, description, openingHours;
        String phone, email, shortInfo, textOnline, validOn, pin;
        int sector, ageDays, galleryCount, validDays, blockDays;
        double lat, lng, price, maxSaving;
        boolean is21, isFamily, isSingle, isFriends, isPickup, isDelivery;
        boolean mobile, online, buyable, isPublic, hasPin;
        Map<String, String> offerTexts = new LinkedHashMap<>();
        List<String> devaluationOptions = new ArrayList<>();
        List<String> specialties = new ArrayList<>();
        List<String> amenities = new ArrayList<>();
        List<String> websites = new ArrayList<>();

        /** @return true if the coupon counts as new (listed for at most 14 days). */
        boolean isNew() {
            return ageDays <= 14;
        }
    }

    /** A registered user account. */
    static final class User {
        long id;
        String email, password, apiCookie, firstname, lastname, street, zip, location, phone, birthday;
        int gender;
        double balance;
        boolean acceptTerms, acceptPrivacy, acceptNews;
        /** Administrators may use the development server (older screens' user_isadmin). */
        boolean admin;
        /** The user's groups, comma-separated (2: partner, 2 or 4: sales force). */
        String groupIds;
        long termsTime, privacyTime;
        /** The referral bank data (owner, account, bank code, bank) and referral code, null until saved. */
        String ecOwner, ecAccount, ecBankCode, ecBank, ecCode;
    }

    /** A bought coupon code; seeded codes give their times as days before the start. */
    static final class Code {
        long id, userId, couponId, time, devaluated;
        String checksum, hash, value, pin, offer;
        Integer boughtDaysAgo, devaluatedDaysAgo;
    }

    /** A vote of one user on one coupon; the value is the raw server value (1 + stars). */
    static final class Vote {
        long userId, couponId, time;
        float value;
    }

    /** A gift code; usedBy is the id of the user who redeemed it, 0 while unused. */
    static final class GiftCode {
        String code;
        double value;
        long usedBy;
    }

    /** An entry of a user's booking history: a balance load (positive) or a purchase (negative). */
    static final class Payment {
        long id, userId, couponId, time;
        int type;
        String service;
        double value;
        Integer daysAgo;
    }

    /** A news item of the older screens; seeded items give their time as days before the start. */
    static final class News {
        long id, created;
        String title, text;
        Integer daysAgo;
    }

    /** A started but never paid payment (PayPal, Sofort, Klarna). */
    static final class Pending {
        long id, userId;
        String provider, status;
        double amount;
        /** The return address of the provider's page; null for the account overview of this server. */
        String back;
    }

    /** A payment method of the load options. */
    static final class LoadType {
        int key;
        String title, help, provider;
    }

    /** A load amount of the load options. */
    static final class LoadAmount {
        int key, value;
        String title;
        double price, bonus;
    }

    /** Shape of seed.json. */
    static final class Seed {
        Map<String, String> appVersion = new HashMap<>();
        Map<String, String> status = new HashMap<>();
        Map<String, String> operator = new HashMap<>();
        LinkedHashMap<Integer, String> sectors = new LinkedHashMap<>();
        Map<String, List<String>> countries = new HashMap<>();
        List<LoadType> loadTypes = new ArrayList<>();
        List<LoadAmount> loadAmounts = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<GiftCode> giftCodes = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<Code> codes = new ArrayList<>();
        List<Vote> votes = new ArrayList<>();
        Map<Long, Map<Long, Integer>> watchlist = new HashMap<>();
        List<Payment> payments = new ArrayList<>();
        Map<String, String> content = new HashMap<>();
        JsonObject symbolLegend = new JsonObject();
        List<News> news = new ArrayList<>();
    }

    static final SecureRandom RANDOM = new SecureRandom();

    final Seed seed;
    final long startTime = System.currentTimeMillis() / 1000L;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Coupon> coupons = new LinkedHashMap<>();
    final List<Code> codes = new ArrayList<>();
    final Map<String, Vote> votes = new LinkedHashMap<>();
    final Map<Long, LinkedHashMap<Long, Long>> watchlists = new HashMap<>();
    final Map<String, GiftCode> giftCodes = new LinkedHashMap<>();
    final List<Payment> payments = new ArrayList<>();
    final Map<Long, Pending> pending = new LinkedHashMap<>();
    final List<Map<String, String>> mails = new ArrayList<>();
    final List<News> news = new ArrayList<>();
    private long nextId = 1000;

    /**
     * Builds the store from a parsed seed, turning relative seed times into absolute ones.
     *
     * @param seed the parsed seed data
     */
    Store(Seed seed) {
        this.seed = seed;
        for (User u : seed.users) {
            u.apiCookie = randomHex(16);
            if (u.acceptTerms) u.termsTime = startTime - 86400L * 30;
            if (u.acceptPrivacy) u.privacyTime = startTime - 86400L * 30;
            users.put(u.id, u);
        }
        for (Coupon c : seed.coupons) coupons.put(c.id, c);
        for (Code c : seed.codes) {
            c.time = daysAgo(c.boughtDaysAgo);
            c.devaluated = c.devaluatedDaysAgo == null ? 0 : daysAgo(c.devaluatedDaysAgo);
            if (c.pin == null) c.pin = coupons.get(c.couponId).pin;
            codes.add(c);
        }
        for (Vote v : seed.votes) {
            v.time = startTime - 86400L;
            votes.put(v.userId + ":" + v.couponId, v);
        }
        seed.watchlist.forEach((user, list) -> list.forEach((coupon, days) -> watchlist(user).put(coupon, daysAgo(days))));
        for (GiftCode g : seed.giftCodes) giftCodes.put(g.code.toUpperCase(), g);
        for (Payment p : seed.payments) {
            p.time = daysAgo(p.daysAgo);
            payments.add(p);
        }
        for (News n : seed.news) {
            n.created = daysAgo(n.daysAgo);
            news.add(n);
        }
    }

    /**
     * Loads the seed data. The file is taken from the system property stubserver.seed, else from
     * stubs/server/seed.json in the working directory or one of its parents, else from the class
     * path (seed.json).
     *
     * @return a fresh store
     */
    static Store load() {
        Gson gson = new Gson();
        try {
            String prop = System.getProperty("stubserver.seed");
            if (prop != null) return fromReader(gson, Files.newBufferedReader(Paths.get(prop)));
            for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
                Path p = dir.resolve("stubs/server/seed.json");
                if (Files.isRegularFile(p)) return fromReader(gson, Files.newBufferedReader(p));
            }
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in != null) return fromReader(gson, new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed.json could not be read", e);
        }
        throw new IllegalStateException("seed.json not found (set -Dstubserver.seed=<path>)");
    }

    private static Store fromReader(Gson gson, Reader reader) throws IOException {
        try (Reader r = reader) {
            return new Store(gson.fromJson(r, Seed.class));
        }
    }

    long newId() {
        return ++nextId;
    }

    long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private long daysAgo(Integer days) {
        return startTime - 86400L * (days == null ? 0 : days) - 3600L;
    }

    LinkedHashMap<Long, Long> watchlist(long userId) {
        return watchlists.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    Code codeByChecksumHash(String checksum, String hash) {
        if (checksum == null || hash == null) return null;
        for (Code c : codes) if (c.checksum.equalsIgnoreCase(checksum) && c.hash.equalsIgnoreCase(hash)) return c;
        return null;
    }

    /**
     * Finds a code by its value; only the last 12 characters of both sides are compared, as the
     * partner scanner sends them.
     */
    Code codeByValue(String value) {
        if (value == null || value.trim().isEmpty()) return null;
        String v = last12(value.trim());
        for (Code c : codes) if (last12(c.value).equalsIgnoreCase(v)) return c;
        return null;
    }

    private static String last12(String s) {
        return s.length() > 12 ? s.substring(s.length() - 12) : s;
    }

    /**
     * The code a user holds for a coupon: the newest one not yet devaluated, else the newest one.
     *
     * @return the code or null if the user never bought the coupon
     */
    Code codeOf(long userId, long couponId) {
        Code best = null;
        for (Code c : codes) {
            if (c.userId != userId || c.couponId != couponId) continue;
            if (best == null || (best.devaluated != 0 && c.devaluated == 0)
                    || ((best.devaluated == 0) == (c.devaluated == 0) && c.time >= best.time)) best = c;
        }
        return best;
    }

    /** @return average rating in stars (server value minus 1, one decimal) and the count of votes. */
    double[] rating(long couponId) {
        DoubleSummaryStatistics s = votes.values().stream().filter(v -> v.couponId == couponId)
                .mapToDouble(v -> v.value - 1.0).summaryStatistics();
        return new double[]{Math.round(s.getAverage() * 10) / 10.0, s.getCount()};
    }

    /**
     * Creates a bought code for a user with its own value, checksum, hash and the merchant pin.
     */
    Code addCode(User user, Coupon coupon) {
        Code c = new Code();
        c.id = newId();
        c.userId = user.id;
        c.couponId = coupon.id;
        c.time = now();
        c.checksum = randomHex(4);
        c.hash = randomHex(16);
        StringBuilder digits = new StringBuilder("40");
        while (digits.length() < 14) digits.append(RANDOM.nextInt(10));
        c.value = digits.toString();
        c.pin = coupon.pin;
        codes.add(c);
        return c;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }
}
