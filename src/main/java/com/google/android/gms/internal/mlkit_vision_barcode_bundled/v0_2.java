package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.AmenitiesTable;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.helper.background.BackgroundManager;

import dialogs.DialogCallback;

import analytics.event.EventBuilder;
import analytics.event.ErrorCollector;
import app.analytics.AnalyticsManager;
import app.analytics.LogEvent;
import app.analytics.LogLevel;
import app.amenities.AmenityItem;
import app.compat2.ViewUtils2;
import app.coupon2.CouponType;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import ui.component.AppComponent;

/**
 * The app's own static helpers, and the payment SDK's analytics helpers.
 */
public final class v0_2 {

    /**
     * Request code of the location permissions.
     */
    public static final int REQUEST_LOCATION = 40;

    /**
     * Request code of the background location permission, asked for once location is granted.
     */
    public static final int REQUEST_BACKGROUND_LOCATION = 41;

    /**
     * Request code of the notification permission.
     */
    public static final int REQUEST_NOTIFICATIONS = 50;

    private v0_2() {
    }

    /**
     * Asks for the next permission the chosen options need: notifications for coupon suggestions,
     * then location, then background location. Once all are granted, the background manager
     * starts to follow the location.
     *
     * @return whether a permission was asked for; the result then arrives in the activity's
     *     onRequestPermissionsResult
     */
    public static boolean x(Activity activity, BackgroundManager backgroundManager, Boolean useLocation, Boolean sendSuggestions) {
        if (Boolean.TRUE.equals(sendSuggestions) && !MainActivity.checkPermission(activity, 50)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIFICATIONS);
            return true;
        }
        if (!Boolean.TRUE.equals(useLocation)) {
            return false;
        }
        if (!MainActivity.checkPermission(activity, 20)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return true;
        }
        if (Boolean.TRUE.equals(sendSuggestions) && !MainActivity.checkPermission(activity, 40)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, REQUEST_BACKGROUND_LOCATION);
            return true;
        }
        if (backgroundManager != null) {
            backgroundManager.startLocationUpdates();
        }
        return false;
    }

    /**
     * Handles the result of a permission asked for by {@link #x}.
     *
     * @param onGranted called when the permissions were granted
     * @param onDenied  called when one was refused
     * @param onDone    called after a refusal, when not null
     * @return whether the request code was one of {@link #x}'s
     */
    public static boolean u(int requestCode, String[] permissions, int[] grantResults, Activity activity,
            DialogCallback onGranted, DialogCallback onDenied, DialogCallback onDone) {
        if (requestCode != REQUEST_LOCATION && requestCode != REQUEST_BACKGROUND_LOCATION && requestCode != REQUEST_NOTIFICATIONS) {
            return false;
        }
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        // Fine location may be refused while coarse location is granted; coarse is enough.
        if (requestCode == REQUEST_LOCATION && MainActivity.checkPermission(activity, 20)) {
            refused.remove(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (grantResults.length > 0 && refused.isEmpty()) {
            if (onGranted != null) {
                onGranted.onConfirm();
            }
        } else {
            if (onDenied != null) {
                onDenied.onConfirm();
            }
            if (onDone != null) {
                onDone.onConfirm();
            }
        }
        return true;
    }

    /**
     * An error event with the given name and message.
     */
    public static EventBuilder b(String name, String message) {
        EventBuilder eventBuilder = new EventBuilder(name, LogLevel.Error);
        eventBuilder.addStep(new ErrorCollector(name, message, null));
        return eventBuilder;
    }

    /**
     * An event of a known kind, at that kind's level.
     */
    public static EventBuilder c(LogEvent event) {
        return new EventBuilder(event.eventName, event.level);
    }

    /**
     * Logs the event from any object: a component logs through its own manager, anything else
     * through the shared one. A missing shared manager drops the event.
     */
    public static void d(Object from, EventBuilder eventBuilder) {
        if (from instanceof AppComponent) {
            ViewUtils2.logEvent((AppComponent) from, eventBuilder);
            return;
        }
        AnalyticsManager analyticsManager = AnalyticsManager.instance;
        if (analyticsManager != null) {
            analyticsManager.log(eventBuilder);
        }
    }

    /**
     * @return every amenity a coupon can offer, by its identifier, in the order the search lists
     *     them; none is checked
     */
    public static Map p() {
        Map<String, AmenityItem> amenities = new LinkedHashMap<>();
        putAmenity(amenities, "aussenspielplatz", R.drawable.aussenspielplatz, R.string.amenity_aussenspielplatz);
        putAmenity(amenities, "innenspielplatz", R.drawable.innenspielplatz, R.string.amenity_innenspielplatz);
        putAmenity(amenities, "aussen_innenspielplatz", R.drawable.aussen_innenspielplatz, R.string.amenity_aussen_innenspielplatz);
        putAmenity(amenities, "behindertengerecht", R.drawable.behindertengerecht, R.string.amenity_behindertengerecht);
        putAmenity(amenities, "biergarten", R.drawable.biergarten, R.string.amenity_biergarten);
        putAmenity(amenities, "cocktailkarte", R.drawable.cocktailkarte, R.string.amenity_cocktailkarte);
        putAmenity(amenities, "eckartenzahlung", R.drawable.eckartenzahlung, R.string.amenity_eckartenzahlung);
        putAmenity(amenities, "kreditkartenzahlung", R.drawable.kreditkartenzahlung, R.string.amenity_kreditkartenzahlung);
        putAmenity(amenities, "ec_kreditkartenzahlung", R.drawable.ec_kreditkartenzahlung, R.string.amenity_ec_kreditkartenzahlung);
        putAmenity(amenities, "heimservice", R.drawable.heimservice, R.string.amenity_heimservice);
        putAmenity(amenities, "hundeerlaubt", R.drawable.hundeerlaubt, R.string.amenity_hundeerlaubt);
        putAmenity(amenities, "klimatisierteraeume", R.drawable.klimatisierteraeume, R.string.amenity_klimatisierteraeume);
        putAmenity(amenities, "parkmoeglichkeit", R.drawable.parkmoeglichkeit, R.string.amenity_parkmoeglichkeit);
        putAmenity(amenities, "partyservice", R.drawable.partyservice, R.string.amenity_partyservice);
        putAmenity(amenities, "raucherzimmer", R.drawable.raucherzimmer, R.string.amenity_raucherzimmer);
        putAmenity(amenities, "saalfuerfeste", R.drawable.saalfuerfeste, R.string.amenity_saalfuerfeste);
        putAmenity(amenities, "vegetarisches", R.drawable.vegetarisches, R.string.amenity_vegetarisches);
        putAmenity(amenities, "vegan", R.drawable.vegan, R.string.amenity_vegan);
        putAmenity(amenities, "vegan_vegetarisches", R.drawable.vegan_vegetarisches, R.string.amenity_vegan_vegetarisches);
        putAmenity(amenities, "wlan", R.drawable.wlan, R.string.amenity_wlan);
        return amenities;
    }

    private static void putAmenity(Map<String, AmenityItem> amenities, String identifier, int drawableRes, int textRes) {
        amenities.put(identifier, new AmenityItem(false, drawableRes, identifier, textRes));
    }

    /**
     * @return the amenities of a coupon's amenity rows, each checked; a row whose identifier the
     *     app does not know is left out
     */
    public static List n(ArrayList rows) {
        Map amenities = p();
        List<AmenityItem> items = new ArrayList<>();
        for (Object row : rows) {
            AmenityItem item = (AmenityItem) amenities.get(((AmenitiesTable) row).name);
            if (item != null) {
                item.checked = true;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * A map of one pair.
     */
    public static Map s(Pair pair) {
        return MapsKt.mapOf(pair);
    }

    /**
     * @return the coupon the sales force records a customer on: id 0, which no coupon of the server
     *     has, so the coupon view records it without asking the server; it is applicable, carries
     *     its id as code value, made now, and offers 2 for 1, single, family and friends
     */
    public static CouponTable q(Context context) {
        CouponTable coupon = new CouponTable();
        coupon.id = 0L;
        coupon.title = context.getString(R.string.app_name);
        coupon.isApplicable = true;
        coupon.codeValue = String.valueOf(coupon.id);
        coupon.codeTime = System.currentTimeMillis();
        coupon.couponDevaluationOptions = "coupon_is2zu1,coupon_issingle,coupon_isfamily,coupon_isfriends";
        return coupon;
    }

    /**
     * Fills the tabs with the offers the coupon can be redeemed for, each tab tagged with its
     * CouponType, and shows the text of the selected offer in the first text and the coupon's
     * general text in the second. With select set and more than one offer, a first tab asks to
     * choose one.
     */
    public static void z(TabLayout tabLayout, TextView offerText, TextView generalText, CouponTable coupon, boolean select) {
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        List<CouponType> offers = new ArrayList<>();
        String options = coupon.couponDevaluationOptions;
        if (options != null) {
            for (String key : options.split(",")) {
                CouponType type = CouponType.fromKey(key.trim());
                if (type != null && type != CouponType.selectRequired) {
                    offers.add(type);
                }
            }
        }
        if (select && offers.size() > 1) {
            offers.add(0, CouponType.selectRequired);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setHtml(offerText, offerText(offerText.getContext(), coupon, (CouponType) tab.getTag()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (CouponType type : offers) {
            tabLayout.addTab(tabLayout.newTab().setText(offerTitle(tabLayout.getContext(), type)).setTag(type));
        }
        setHtml(generalText, coupon.noCategoryText);
    }

    /**
     * @return the coupon's text of the offer
     */
    private static String offerText(Context context, CouponTable coupon, CouponType type) {
        switch (type) {
            case selectRequired:
                return context.getString(R.string.coupon_view_offer_tab_selection_required_text);
            case is21:
                return coupon.category21Text;
            case isSingle:
                return coupon.categorySiText;
            case isFamily:
                return coupon.categoryFaText;
            case isFriends:
                return coupon.category42Text;
            default:
                return coupon.noCategoryText;
        }
    }

    /**
     * @return the title of the offer's tab
     */
    private static String offerTitle(Context context, CouponType type) {
        switch (type) {
            case selectRequired:
                return context.getString(R.string.coupon_offer_select);
            case is21:
                return context.getString(R.string.coupon_offer_21);
            case isSingle:
                return context.getString(R.string.coupon_offer_single);
            case isFamily:
                return context.getString(R.string.coupon_offer_family);
            case isFriends:
                return context.getString(R.string.coupon_offer_friends);
            default:
                return context.getString(R.string.coupon_offer_other);
        }
    }

    /**
     * Shows the text as HTML with working links; null shows nothing.
     */
    @SuppressWarnings("deprecation")
    private static void setHtml(TextView view, String text) {
        String html = text == null ? "" : text;
        view.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
