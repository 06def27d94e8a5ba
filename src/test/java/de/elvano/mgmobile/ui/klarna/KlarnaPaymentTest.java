package de.elvano.mgmobile.ui.klarna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.navigation.fragment.NavHostFragment;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * The Klarna checkout: the provider's link back into the app opens the Klarna screen for the
 * link's session and amount, and as the provider never authorizes, no credit is booked.
 */
@RunWith(RobolectricTestRunner.class)
public class KlarnaPaymentTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(18080);
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.preferences_main_use_dev_server_key), true).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The balance the server keeps for the test user, read through its login answer. */
    private static double balance() throws Exception {
        String url = "http://127.0.0.1:18080/api4?action=user&function=login"
                + "&user_email=test@example.org&user_password=geheim123";
        try (InputStream in = new URL(url).openStream()) {
            Matcher m = Pattern.compile("\"konto_budget_float\":([0-9.]+)")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return Double.parseDouble(m.group(1));
        }
    }

    @Test
    public void klarnaLinkOpensTheCheckoutAndBooksNothing() throws Exception {
        double before = balance();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mgmobile://checkout/Klarna?client_token=tok-1&amount_key=2"))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        for (int i = 0; i < 200 && host.getNavController().getCurrentDestination().getId() != R.id.klarnaFragment; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        KlarnaFragment klarna = (KlarnaFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals("tok-1", klarna.viewModel.clientToken);
        assertEquals(2, klarna.viewModel.id);
        assertEquals(before, balance(), 0.001);
    }
}
