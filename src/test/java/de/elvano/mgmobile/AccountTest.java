package de.elvano.mgmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import app.binding.RegistrationBinding;

import de.elvano.mgmobile.ui.login.LoginDialogFragment;
import de.elvano.mgmobile.ui.registration.RegistrationFragment;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import preferences.AppPreferencesProvider;

import stubserver.StubServer;

/**
 * The account jobs, started from MainActivity's drawer against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private StubServer server;
    private MainActivity main;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app as after its first start: the search place chosen, the location step done. */
    @Before
    public void start() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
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

    private void drawerItem(int id) {
        drawer().getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(TextView view, String text) {
        view.setText(text);
    }

    private boolean loggedIn() {
        return drawer().getMenu().findItem(R.id.nav_logout).isVisible();
    }

    @Test
    public void loginFillsDrawerHeaderAndLogoutHidesAccountItems() throws Exception {
        login("test@example.org", "geheim123");
        waitFor(this::loggedIn);
        assertEquals("Erika Mustermann", header(R.id.user_name));
        assertEquals("test@example.org", header(R.id.mail));
        assertEquals("Guthaben: 21.20 €", header(R.id.account_budget));
        assertTrue(drawer().getMenu().findItem(R.id.nav_account_charge).isVisible());

        drawerItem(R.id.nav_logout);
        waitFor(() -> !loggedIn());
        assertTrue(drawer().getMenu().findItem(R.id.nav_login).isVisible());
        assertFalse(drawer().getMenu().findItem(R.id.nav_coupon_bought).isVisible());
    }

    @Test
    public void wrongPasswordShowsServerError() throws Exception {
        LoginDialogFragment login = login("test@example.org", "falsch");
        waitFor(() -> login.binding.passwordLayout.getError() != null);
        assertEquals("Das Passwort ist falsch.", login.binding.passwordLayout.getError().toString());
    }

    @Test
    public void forgotPasswordSendsRequestAndCloses() throws Exception {
        drawer().getHeaderView(0).performClick();
        LoginDialogFragment login = shown(LoginDialogFragment.class);
        click(login.binding.forgotPasswordButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.forgot_password_email_edit), "test@example.org");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void registrationWithEmptyRequiredFieldShowsFieldError() throws Exception {
        drawer().getHeaderView(0).performClick();
        click(shown(LoginDialogFragment.class).binding.registerButton);
        RegistrationFragment registration = shown(RegistrationFragment.class);
        RegistrationBinding form = registration.binding;
        click(form.registerButton);
        assertEquals(main.getString(R.string.first_name_empty), form.firstNameLayout.getError().toString());
    }
}
