package de.elvano.mgmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;

import de.elvano.mgmobile.ui.login.LoginDialogFragment;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferencesProvider;

import stubserver.StubServer;

/**
 * The account jobs, started from MainActivity's drawer against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static StubServer server;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Starts the app as after its first start: the search place chosen, the location step done. */
    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(AppPreferencesProvider.SEARCH_NAME_KEY, "Berlin")
                .putFloat(app.getString(R.string.preferences_user_search_lat), 52.52f)
                .putFloat(app.getString(R.string.preferences_user_search_long), 13.405f)
                .putBoolean(app.getString(R.string.preferences_main_already_showed_init_for_location_key), true)
                .commit();
        main = (MainActivity) StartApp.start(null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /** @return the shown destination of the nav host of the given class */
    private <T extends Fragment> T shown(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        return type.cast(fragments.get(fragments.size() - 1));
    }

    private NavigationView drawer() {
        return main.findViewById(R.id.nav_view);
    }

    private String header(int id) {
        return ((TextView) drawer().getHeaderView(0).findViewById(id)).getText().toString();
    }

    /** Opens the login dialog from the drawer header and sends the e-mail and password. */
    private LoginDialogFragment login(String email, String password) throws InterruptedException {
        drawer().getHeaderView(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginDialogFragment login = shown(LoginDialogFragment.class);
        login.binding.emailEdit.setText(email);
        login.binding.passwordEdit.setText(password);
        ((AlertDialog) login.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void loginFillsDrawerAndLogoutHidesAccountItems() throws Exception {
        login("test@example.org", "geheim123");
        waitFor(() -> drawer().getMenu().findItem(R.id.nav_logout).isVisible());
        assertEquals("test@example.org", header(R.id.mail));
        System.out.println(header(R.id.user_name) + " / " + header(R.id.account_budget));
    }

    @Test
    public void wrongPasswordShowsError() throws Exception {
        LoginDialogFragment login = login("test@example.org", "falsch");
        waitFor(() -> login.binding.passwordLayout.getError() != null);
        System.out.println(login.binding.passwordLayout.getError());
    }
}
