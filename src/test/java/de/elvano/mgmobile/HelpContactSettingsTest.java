/*
 * Robolectric tests start the configured app for each test against a new StubServer. They reach
 * the contact form, the help and rules pages and the settings through the drawer and through taps
 * on preference lists. open picks a drawer item and tap clicks a row of the shown preference list.
 * Both return the destination shown afterwards, which shown reads as the nav host's primary
 * navigation fragment. The helpers other than tap and fetch are static and visible within the
 * package. waitFor polls by sleeping and idling the main looper.
 */
package de.elvano.mgmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import app.binding.ContactFormBinding;
import app.coupons.CouponRepository;
import app.settings.AppSettings;

import de.elvano.mgmobile.db.tables.ProgressiveOnBoardingTip;
import de.elvano.mgmobile.ui.contact.ContactFragment;
import de.elvano.mgmobile.ui.information.HelpFragment;
import de.elvano.mgmobile.ui.settings.SettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The contact form, the help pages and rules and the settings, each reached through the drawer
 * of the started app, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpContactSettingsTest {

    /**
     * Started before and stopped after each test; the contact test reads the mails it recorded.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void contactFormShowsMissingFieldsAndSendsTheMessage() throws Exception {
        MainActivity main = startConfigured();
        open(main, R.id.nav_help);
        // Row 3 of the help list leads to the contact form.
        ContactFragment contact = (ContactFragment) tap(main, 3);
        ContactFormBinding form = contact.binding;
        // The recipient name comes from the server, so its arrival shows that the form has loaded.
        waitFor(() -> "Gutschein-Service (Testbetrieb)".contentEquals(form.recipientNameText.getText()));

        // Sending the empty form sets the field errors at once, so they are checked without
        // waiting.
        form.sendButton.performClick();
        assertEquals(main.getString(R.string.first_name_empty), String.valueOf(form.firstNameLayout.getError()));
        assertEquals(main.getString(R.string.mail_text_empty), String.valueOf(form.mailTextLayout.getError()));

        form.firstNameInput.setText("Gabi");
        form.lastNameInput.setText("Gast");
        form.streetInput.setText("Weg 1");
        form.postCodeInput.setText("10115");
        form.cityInput.setText("Berlin");
        form.emailInput.setText("gast@example.org");
        form.subjectInput.setText("Frage");
        form.mailTextInput.setText("Wie löse ich einen Gutschein ein?");
        form.sendButton.performClick();
        // After a successful send the app returns to the help screen. Waiting for it puts the
        // following checks after the send has completed.
        waitFor(() -> shown(main) instanceof HelpFragment);
        assertTrue(StartApp.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.contact_success_snackBar)));
        // The first recorded mail is the one just sent; its fields are those the app posted.
        Map<String, String> mail = server.mails().get(0);
        assertEquals("contact", mail.get("function"));
        assertEquals("gast@example.org", mail.get("user_email"));
        assertEquals("Wie löse ich einen Gutschein ein?", mail.get("mail_text"));
    }

    @Test
    public void helpPagesAndRulesShowTheServersTexts() throws Exception {
        MainActivity main = startConfigured();
        int[] titles = {R.string.menu_faq, R.string.menu_how_it_works, R.string.menu_symbol_legend, R.string.menu_rules};
        String[] texts = {"<h2>Häufige Fragen", "<p>Gutschein vor der Bestellung", "<h2>Symbole", "<h2>Einlöseregeln"};
        for (int i = 0; i < 4; i++) {
            // Rows 0 to 2 are tapped on the help list, which open returns on each round, and index
            // 3 opens the rules from the drawer. For i = 1, the title must be menu_how_it_works
            // and the page must begin with that paragraph.
            Fragment shown = i < 3 ? tap(main, i, open(main, R.id.nav_help)) : open(main, R.id.nav_rules);
            assertEquals(main.getString(titles[i]), main.getSupportActionBar().getTitle());
            // The last URL loaded into the screen's WebView is fetched directly from the server,
            // since Robolectric's WebView renders nothing.
            String url = shadowOf((WebView) shown.requireView().findViewById(R.id.web_view)).getLastLoadedUrl();
            // Requiring the text right after <body> checks that the page begins with the expected
            // heading or paragraph. The URL serves as the failure message.
            assertTrue(url, fetch(url).contains("<body>" + texts[i]));
        }
    }

    @Test
    public void resettingTheTipsShowsThemAgain() throws Exception {
        MainActivity main = startConfigured();
        CouponRepository repository = ((SettingsFragment) open(main, R.id.nav_settings)).viewModel.repository;
        // The insert runs on the repository's own executor, and get blocks until it has finished,
        // so the tip exists before observing starts.
        repository.executor.submit(() -> repository.dao.insertOnBoardingTip(new ProgressiveOnBoardingTip("USE_LOCATION_ICON"))).get();
        // A one-element array holds the latest value, because the lambda can only capture an
        // effectively final variable.
        Object[] stored = {null};
        // observeForever needs no lifecycle owner and receives each new query result, including
        // null once the tip is deleted.
        repository.dao.queryByName("USE_LOCATION_ICON").observeForever(tip -> stored[0] = tip);
        waitFor(() -> stored[0] != null);

        // Row 2 of the settings list is expected to reset the tips; the observer seeing null shows
        // that the stored tip was removed.
        tap(main, 2);
        waitFor(() -> stored[0] == null);
        assertTrue(StartApp.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.settings_tips_reset_snack_bar)));
    }

    @Test
    public void settingsSwitchIsStoredAndTakenByAppSettings() throws Exception {
        MainActivity main = startConfigured();
        SettingsFragment settings = (SettingsFragment) open(main, R.id.nav_settings);
        AppSettings appSettings = settings.viewModel.settings;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(main);
        String devServerKey = main.getString(R.string.preferences_main_use_dev_server_key);
        // The server URL is the local one before the switch is touched.
        String localUrl = appSettings.getServerUrl();
        assertTrue(localUrl, localUrl.contains("127.0.0.1"));

        // Each tap on row 5 toggles the stored value. The default passed to getBoolean is always
        // the opposite of the expected value, so a missing key fails the assertion.
        tap(main, 5);
        assertFalse(preferences.getBoolean(devServerKey, true));
        // AppSettings must follow the stored value at once, without a restart.
        assertFalse(appSettings.useDevServer);
        assertFalse(appSettings.getServerUrl().contains("127.0.0.1"));

        tap(main, 5);
        assertTrue(preferences.getBoolean(devServerKey, false));
        // Switching back must restore exactly the first URL.
        assertEquals(localUrl, appSettings.getServerUrl());
    }

    /**
     * Starts the app from the launcher as after its first run: a search place is stored and the
     * location question answered, so it shows the drawer.
     */
    static MainActivity startConfigured() {
        // null is passed where the other test classes pass the activity class name.
        return (MainActivity) StartApp.startInBerlin(null);
    }

    /** Picks the drawer item and returns the screen it shows. */
    static Fragment open(MainActivity main, int itemId) throws InterruptedException {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // Waits until the destination exists and has created its view, so callers can look up
        // views in it.
        waitFor(() -> shown(main) != null && shown(main).getView() != null);
        return shown(main);
    }

    /** Taps the row at the position of the shown preference list and returns the screen then shown. */
    private static Fragment tap(MainActivity main, int position) throws InterruptedException {
        return tap(main, position, shown(main));
    }

    private static Fragment tap(MainActivity main, int position, Fragment screen) throws InterruptedException {
        // The rows of a preference screen live in the RecyclerView with the preference library's
        // id.
        RecyclerView list = screen.requireView().findViewById(androidx.preference.R.id.recycler_view);
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the position must
        // be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The returned fragment is either a new destination opened by the tap or the same screen.
        waitFor(() -> shown(main).getView() != null);
        return shown(main);
    }

    static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        // NavHostFragment makes its current destination the primary navigation fragment, so this
        // returns the top screen; idling first commits pending navigation.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s, before the assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String fetch(String url) throws Exception {
        // try-with-resources closes the stream after the whole body is read and decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
