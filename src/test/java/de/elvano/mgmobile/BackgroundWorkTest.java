/*
 * Tests the app's background work under Robolectric against a local StubServer. It covers the
 * no-connection dialog and the version check that follows a retry, and the coupon suggestion for a
 * nearby location along with its switch in the preferences. It also covers the removal of expired
 * coupons from the store at start. Tests that need the server start it themselves, and stopServer
 * stops it and clears the seed property after each one.
 */
package de.elvano.mgmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import api.repository.CouponViewModel;

import app.coupons.CouponRepository;

import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.helper.background.BackgroundManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import preferences.AppPreferencesProvider;
import stubserver.StubServer;

/**
 * The app's own background work: the connection watch with its no-connection dialog, the version
 * check, the upkeep of the stored data and the coupon suggestions near the device's location.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    /**
     * Null until a test starts a server; the first test starts it only halfway through, hence the
     * check in stopServer.
     */
    private StubServer server;

    @After
    public void stopServer() {
        // Removes the seed path set by the first test so it does not carry over to later tests.
        System.clearProperty("stubserver.seed");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void noConnectionDialogRetriesAndTheVersionCheckFollows() throws Exception {
        // The app starts with no server running, and the test waits for activityHelper's dialog to
        // show.
        MainActivity main = HelpContactSettingsTest.startConfigured();
        HelpContactSettingsTest.waitFor(() -> main.activityHelper != null && main.activityHelper.dialog.isShowing());
        AlertDialog noConnection = main.activityHelper.dialog;

        // The server comes back, and it no longer supports the app's version.
        Path seed = Files.createTempFile("seed", ".json");
        // Copies the default seed with the minimum version raised from 5.0.0 to 6.0.0; the replace
        // needs that exact text in the file and otherwise changes nothing.
        Files.writeString(seed, Files.readString(Paths.get("stubs/server/seed.json"))
                .replace("\"min\": \"5.0.0\"", "\"min\": \"6.0.0\""));
        System.setProperty("stubserver.seed", seed.toString());
        server = StubServer.start(StubServer.DEFAULT_PORT);
        noConnection.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the retry click the test also announces a network, so the app sees a connection
        // again.
        StartApp.announceNetwork(main);
        // Waits until the no-connection dialog is gone and a different dialog is the latest one.
        HelpContactSettingsTest.waitFor(() -> !noConnection.isShowing() && ShadowDialog.getLatestDialog() != noConnection);
        // The update dialog carries the server's message.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(StartApp.texts(update.getWindow().getDecorView()).toString().contains("nicht mehr unterstützt"));
    }

    @Test
    public void locationNearACouponPostsASuggestion() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = HelpContactSettingsTest.startConfigured();

        // The device reports a position beside a coupon's shop.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(52.5245);
        here.setLongitude(13.3967);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(here);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        HelpContactSettingsTest.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification suggestion = shadowOf(notifications).getAllNotifications().get(0);
        // Only the coupon within the kilometre around the position is suggested.
        assertEquals("Trattoria Da Marco", String.valueOf(suggestion.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // With the suggestions switched off, the position an update later is not suggested: once
        // it is delivered, no coupon list is loading and none is on its way to a notification.
        notifications.cancelAll();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.preferences_main_send_coupon_suggestion_key), false).commit();
        CouponViewModel coupons = main.viewModel.backgroundManager.couponViewModel;
        HelpContactSettingsTest.waitFor(() -> !coupons.loading);
        Location later = new Location(here);
        // Moves the fix forward by one UPDATE_INTERVAL_MS, converted from milliseconds to
        // nanoseconds by multiplying by 1,000,000, so its timestamp lies one update interval after
        // the first.
        later.setElapsedRealtimeNanos(here.getElapsedRealtimeNanos() + BackgroundManager.UPDATE_INTERVAL_MS * 1_000_000L);
        shadowOf(locations).simulateLocation(later);
        shadowOf(Looper.getMainLooper()).idle();
        HelpContactSettingsTest.waitFor(() -> !coupons.loading);
        // The looper is idled once more after loading ends, so a notification posted at the very
        // end would already be there when the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void upkeepAtTheStartDropsTheExpiredCouponsAndSetsTheStorage() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        Application app = RuntimeEnvironment.getApplication();
        CouponRepository repository = (CouponRepository) ((MainApplication) app).getAppComponent().dataStoreProvider.get();
        CouponTable expired = new CouponTable();
        expired.id = 901;
        // The expired coupon ran out one second ago; the valid one stays good for an hour,
        // 3,600,000 ms.
        expired.timeValid = System.currentTimeMillis() - 1000L;
        CouponTable valid = new CouponTable();
        valid.id = 902;
        valid.timeValid = System.currentTimeMillis() + 3_600_000L;
        // Inserted on the repository's executor, where get() blocks until the insert has finished,
        // so both rows exist before the app starts.
        repository.executor.submit(() -> repository.dao.insertCoupons(expired, valid)).get();

        HelpContactSettingsTest.startConfigured();
        // The upkeep counts as done when coupon 901 is gone and the preferences provider's base
        // directory equals the app's files directory.
        HelpContactSettingsTest.waitFor(() -> stored(repository, 901) == null
                && app.getFilesDir().equals(AppPreferencesProvider.baseDirectory));
        assertNotNull(stored(repository, 902));
    }

    private static CouponTable stored(CouponRepository repository, long id) {
        try {
            // Reads through the same executor the repository uses; any failure is rethrown
            // unchecked so the method can be called inside a waitFor lambda.
            return repository.executor.submit(() -> repository.dao.getCouponById(id)).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
