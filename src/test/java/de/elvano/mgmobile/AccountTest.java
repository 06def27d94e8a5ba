/*
 * Drives the account flows of MainActivity under Robolectric against a local StubServer: login and
 * logout from the drawer, a wrong password, the forgotten-password request, registration, changing
 * user data, e-mail or password, and deleting the account. A fresh server and activity come up
 * before each test, and the server stops after it. Helpers click a view and then idle the main
 * looper so the work it posted runs, while waitFor keeps idling until answers from the server
 * reach the UI. Tests that change an account confirm the change by asking the server's login
 * endpoint directly through serverLogin.
 */
package de.elvano.mgmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.navigation.NavigationView;

import app.binding.RegistrationBinding;

import de.elvano.mgmobile.ui.account.changeEmail.ChangeEmailFragment;
import de.elvano.mgmobile.ui.account.changePassword.ChangePasswordFragment;
import de.elvano.mgmobile.ui.account.changeUserData.ChangeUserDataFragment;
import de.elvano.mgmobile.ui.account.deleteUser.DeleteUserFragment;
import de.elvano.mgmobile.ui.login.LoginDialogFragment;
import de.elvano.mgmobile.ui.registration.RegistrationFragment;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import stubserver.StubServer;

/**
 * The account jobs, started from MainActivity's drawer against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Started anew for each test on StubServer.DEFAULT_PORT, the port serverLogin also addresses;
     * stopServer stops it after each test so the next start can take the same port.
     */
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
        main = (MainActivity) StartApp.startInBerlin(null);
    }

    /**
     * Checks once, then up to 200 times sleeps 25 ms and idles the main looper before checking
     * again. It gives up after about 5 seconds (200 × 25 ms) and fails the assertion. The sleep
     * lets other threads answer, and the idling runs what they posted to the main thread.
     */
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
        // Idling first commits any pending navigation, so the list read below includes the
        // destination just opened.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        // The last child fragment is taken as the shown one; an empty list makes get throw, and a
        // different type on top makes the cast throw ClassCastException.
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
        // While logged out, a tap on the header opens the login dialog, as shown below; after
        // login the same tap opens a list instead, see headerAccountItem.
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

    /**
     * Unlike click, it does not idle the looper, so several fields can be filled before one click
     * runs the queued work.
     */
    private static void type(TextView view, String text) {
        view.setText(text);
    }

    /** @return the stand-in server's answer to a login with the given e-mail and password */
    private static String serverLogin(String email, String password) throws IOException {
        // Addresses the server on the loopback host at the same port it was started on; both
        // values are URL-encoded as UTF-8, so the @ of an e-mail is sent as %40.
        URL url = new URL("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + StubServer.DEFAULT_PORT
                + "/api4?action=user&function=login&user_email=" + URLEncoder.encode(email, StandardCharsets.UTF_8)
                + "&user_password=" + URLEncoder.encode(password, StandardCharsets.UTF_8));
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs in and opens the account entry of the given index from the drawer header's list. */
    private <T extends Fragment> T headerAccountItem(int index, Class<T> type) throws InterruptedException {
        login("test@example.org", "geheim123");
        waitFor(this::loggedIn);
        drawer().getHeaderView(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        return shown(type);
    }

    /** Logs in and opens the account settings entry of the given key. */
    private <T extends Fragment> T accountSetting(int key, Class<T> type) throws InterruptedException {
        login("test@example.org", "geheim123");
        waitFor(this::loggedIn);
        ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getNavController().navigate(R.id.nav_account);
        // The preference is found by the key string of the given resource and clicked, which opens
        // the screen returned below.
        shown(PreferenceFragmentCompat.class).findPreference(main.getString(key)).performClick();
        return shown(type);
    }

    /**
     * Taps away the overview's first-start tips as a user would: while one shows, it takes the
     * focus at each layout, and the focus leaving a form field makes the field check itself again.
     */
    private void dismissTips() throws InterruptedException {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // Waits until a tip is the top child of the window's decor view before removing any.
        waitFor(() -> decor.getChildAt(decor.getChildCount() - 1) instanceof TapTargetView);
        while (decor.getChildAt(decor.getChildCount() - 1) instanceof TapTargetView tip) {
            tip.dismiss(false);
            // Idling after each dismissal runs the pending work before the top child is checked
            // again, so tips shown one after another are all removed.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private boolean loggedIn() {
        return drawer().getMenu().findItem(R.id.nav_logout).isVisible();
    }

    @Test
    public void loginFillsDrawerHeaderAndLogoutHidesAccountItems() throws Exception {
        login("test@example.org", "geheim123");
        waitFor(this::loggedIn);
        // The name, e-mail and balance come from the server's account for this e-mail.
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
        // The server's error arrives asynchronously and is shown on the password layout, not in a
        // separate dialog.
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
        // The test counts the dialog closing as the request having gone through.
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void registrationWithEmptyRequiredFieldShowsFieldError() throws Exception {
        drawer().getHeaderView(0).performClick();
        click(shown(LoginDialogFragment.class).binding.registerButton);
        RegistrationFragment registration = shown(RegistrationFragment.class);
        RegistrationBinding form = registration.binding;
        // The error is asserted at once, without waitFor, so the click itself must flag the empty
        // first name.
        click(form.registerButton);
        assertEquals(main.getString(R.string.first_name_empty), form.firstNameLayout.getError().toString());
    }

    @Test
    public void changeUserDataStoresAddressAndGoesBack() throws Exception {
        // Entry 0 of the header's account list opens the user-data screen; entry 2 opens the
        // password screen.
        ChangeUserDataFragment screen = headerAccountItem(0, ChangeUserDataFragment.class);
        type(screen.binding.streetInput, "Neue Straße 5");
        type(screen.binding.passwordInput, "geheim123");
        click(screen.binding.submitButton);
        // The screen leaving is taken as the save being done; the server's login answer must then
        // carry the new street.
        waitFor(() -> !screen.isAdded());
        assertTrue(serverLogin("test@example.org", "geheim123").contains("\"street\":\"Neue Straße 5\""));
    }

    @Test
    public void changeEmailThenLoginWithNewOne() throws Exception {
        ChangeEmailFragment screen = accountSetting(R.string.preferences_no_value_change_email_key, ChangeEmailFragment.class);
        type(screen.binding.emailEdit, "erika@example.org");
        type(screen.binding.repeatEmailEdit, "erika@example.org");
        type(screen.binding.passwordEdit, "geheim123");
        click(screen.binding.sendButton);
        waitFor(() -> !screen.isAdded());
        drawerItem(R.id.nav_logout);
        waitFor(() -> !loggedIn());
        // After logout, a login with the new address must succeed and show that address in the
        // header.
        login("erika@example.org", "geheim123");
        waitFor(this::loggedIn);
        assertEquals("erika@example.org", header(R.id.mail));
    }

    @Test
    public void changePasswordStoresNewPassword() throws Exception {
        ChangePasswordFragment screen = headerAccountItem(2, ChangePasswordFragment.class);
        type(screen.binding.currentPasswordEdit, "geheim123");
        type(screen.binding.newPasswordEdit, "neuesPasswort");
        type(screen.binding.confirmPasswordEdit, "neuesPasswort");
        click(screen.binding.submitButton);
        waitFor(() -> !screen.isAdded());
        // A login with the new password must now get a success answer from the server.
        assertTrue(serverLogin("test@example.org", "neuesPasswort").contains("\"type\":\"success\""));
    }

    @Test
    public void deleteAccountEndsSession() throws Exception {
        DeleteUserFragment screen = accountSetting(R.string.preferences_no_value_delete_user_key, DeleteUserFragment.class);
        type(screen.binding.passwordInput, "geheim123");
        // The password is typed and the box checked before delete is pressed.
        click(screen.binding.checkBox);
        click(screen.binding.deleteButton);
        waitFor(() -> !loggedIn());
        // Afterwards the server answers a login with the same e-mail with its no-account message.
        assertTrue(serverLogin("test@example.org", "geheim123").contains("kein Konto"));
    }

    @Test
    public void registrationCreatesUserOrMarksTakenEmail() throws Exception {
        // Runs before the form is filled, for the reason given at dismissTips.
        dismissTips();
        drawer().getHeaderView(0).performClick();
        click(shown(LoginDialogFragment.class).binding.registerButton);
        RegistrationFragment registration = shown(RegistrationFragment.class);
        RegistrationBinding form = registration.binding;
        form.salutation.getOnItemClickListener().onItemClick(null, null, 1, 1);
        type(form.firstName, "Paula");
        type(form.lastName, "Neu");
        type(form.street, "Weg 1");
        type(form.postCode, "10115");
        type(form.city, "Berlin");
        type(form.birthday, "7.1.1990");
        type(form.email, "test@example.org");
        type(form.emailRepeat, "test@example.org");
        type(form.password, "paula123");
        type(form.passwordRepeat, "paula123");
        click(form.termsCheckBox);
        click(form.privacyCheckBox);
        click(form.registerButton);
        // The first try uses an e-mail the server already has, so it must come back with the
        // taken-address error on the e-mail layout.
        waitFor(() -> form.emailLayout.getError() != null);
        assertEquals("Diese E-Mail-Adresse ist bereits registriert.", form.emailLayout.getError().toString());

        type(form.email, "paula@example.org");
        type(form.emailRepeat, "paula@example.org");
        // Only the two e-mail fields change and the rest of the form keeps its values; this time
        // the screen leaves and the new user can log in.
        click(form.registerButton);
        waitFor(() -> !registration.isAdded());
        assertTrue(serverLogin("paula@example.org", "paula123").contains("\"firstname\":\"Paula\""));
    }
}
