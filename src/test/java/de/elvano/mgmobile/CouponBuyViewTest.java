/*
 * Tests buying a coupon, its coupon view and the offline list under Robolectric against a local
 * StubServer. Each test starts with the server running and a search place stored in the
 * preferences, then starts MainActivity and keeps its NavController. Logins go straight through
 * LoginTask on the view model's executor rather than the dialog. Helpers navigate or click and
 * then wait with waitFor, which advances the main looper's clock as it polls. Some results are
 * checked both in the UI and by asking the server directly.
 */
package de.elvano.mgmobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.e0_2;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import api.repository.CouponViewModel;
import api.repository.LoginTask;

import app.binding.CouponViewBinding;
import app.ui.SnackbarMessage;

import de.elvano.mgmobile.ui.couponBuy.BuyDialogFragment;
import de.elvano.mgmobile.ui.couponView.CouponViewFragment;
import de.elvano.mgmobile.ui.partner.PartnerManualDialogFragment;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Buying a coupon from the balance, the coupon view with its code and its devaluation, and the
 * offline list of the stored bought coupons, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponBuyViewTest {

    private StubServer server;
    private MainActivity main;
    private NavController nav;

    @Before
    public void start() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Stored before the activity starts: a search place with its latitude and longitude, and
        // the location introduction marked as already shown.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("preferences_user_search_name", "Berlin")
                .putFloat(app.getString(R.string.preferences_user_search_lat), 52.52f)
                .putFloat(app.getString(R.string.preferences_user_search_long), 13.40f)
                .putBoolean(app.getString(R.string.preferences_main_already_showed_init_for_location_key), true).commit();
        main = (MainActivity) StartApp.start(MainActivity.class.getName());
        nav = Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    @After
    public void stopServer() {
        // Null when a test has stopped the server itself, as the offline-list test does.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Unlike AccountTest's waitFor, idleFor advances the looper's clock by 25 ms each round, so
     * delayed posts also run; at most about 5 seconds pass, 200 × 25 ms.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            met = condition.getAsBoolean();
        }
        // On failure, the message names the top fragment and lists the texts found in the window.
        assertTrue(top() + " " + StartApp.texts(main.getWindow().getDecorView()), met);
    }

    private CouponViewModel repository() {
        return (CouponViewModel) ((MainApplication) main.getApplication()).getAppComponent().couponViewModelProvider.get();
    }

    private void login(String email, String password) throws InterruptedException {
        CouponViewModel repository = repository();
        e0_2 login = new e0_2();
        // Runs the login task straight on the view model's executor, with login receiving its
        // result.
        repository.executor.execute(new LoginTask(repository, email, password, null, true, login));
        // Done once login.d() holds a SnackbarMessage whose persistent flag is set; any other
        // message, or none, keeps it waiting.
        waitFor(() -> login.d() != null && ((SnackbarMessage) login.d()).persistent);
    }

    private Fragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<Fragment> fragments = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments();
        // The last child of the nav host is taken as the shown screen.
        return fragments.get(fragments.size() - 1);
    }

    private String balance() {
        return ((TextView) ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0)
                .findViewById(R.id.account_budget)).getText().toString();
    }

    /** Opens the buy dialog of the coupon (the detail's buy button), accepts the rules and buys. */
    private void buy(long couponId) throws InterruptedException {
        Bundle args = new Bundle();
        args.putLong("couponId", couponId);
        // Goes straight to the buy dialog, with the coupon's id as its couponId argument.
        nav.navigate(R.id.buyDialogFragment, args);
        // Waits until the dialog fragment is on top and has created its dialog, since its binding
        // and buttons are needed next.
        waitFor(() -> top() instanceof BuyDialogFragment && ((BuyDialogFragment) top()).getDialog() != null);
        BuyDialogFragment dialog = (BuyDialogFragment) top();
        // The rules box is checked before the positive button, which then sends the purchase.
        dialog.binding.termsCheckBox.performClick();
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Types the code into the partner screen's manual input, which opens its coupon view. */
    private CouponViewFragment viewByCode(String code) throws InterruptedException {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_partner, 0);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.nav_partner);
        // clickMenuItem reports whether the item was handled, so the assertion fails if the manual
        // input could not be opened.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_manual_input));
        PartnerManualDialogFragment dialog = (PartnerManualDialogFragment) top();
        dialog.binding.textEdit.setText(code);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> top() instanceof CouponViewFragment && top().getView() != null);
        return (CouponViewFragment) top();
    }

    /** Taps the view's devaluate button and sends the PIN from the dialog that opens. */
    private void devaluate(CouponViewBinding binding, String pin) throws InterruptedException {
        binding.actionButton.performClick();
        // Waits for the latest dialog to be the PIN dialog and to be showing before typing into
        // it.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.coupon_devaluate_pin_edit) != null
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.coupon_devaluate_pin_edit)).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void buyingWithEnoughBalanceLowersItAndListsTheCouponAsBought() throws Exception {
        login("test@example.org", "geheim123");
        buy(102);
        // The same account shows 21.20 in AccountTest, so the header reaching 18.70 is a drop of
        // 2.50 for coupon 102.
        waitFor(() -> balance().contains("18.70"));

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_coupon_bought, 0);
        waitFor(() -> StartApp.texts(top().requireView()).contains("Café Lindenblüte"));
    }

    @Test
    public void buyingWithoutEnoughBalanceLeadsToTheCharge() throws Exception {
        login("max@example.org", "passwort2");
        // This account's balance is too low for coupon 101, so the dialog that follows says so,
        // and its positive button leads to the charge screen.
        buy(101);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("reicht nicht"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.nav_account_charge);
    }

    @Test
    public void couponViewShowsTheCodeAndDevaluatesWithThePin() throws Exception {
        // The camera permission is granted before the partner screen opens.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        CouponViewFragment view = viewByCode("40998877665544");
        // The data binding is read from the view's tag under R.id.dataBinding.
        CouponViewBinding binding = (CouponViewBinding) view.requireView().getTag(R.id.dataBinding);
        // Both the QR code and the barcode images must be drawn before the test goes on.
        waitFor(() -> binding.qrCodeView.getDrawable() != null && binding.barcodeView.getDrawable() != null);

        // The offer to redeem is chosen on its tab ("2 für 1").
        view.tabLayout.getTabAt(1).select();
        // A wrong PIN is tried first and must be refused; the right one then redeems the coupon.
        devaluate(binding, "0000");
        waitFor(() -> StartApp.texts(main.getWindow().getDecorView()).contains("Die PIN ist falsch."));
        devaluate(binding, "1234");
        waitFor(() -> StartApp.texts(main.getWindow().getDecorView()).contains("Der Gutschein wurde eingelöst."));
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port()
                + "/api4?action=coupon&function=getbychecksumhash&code_checksum=e5f6a7b8&code_hash=fedcba9876543210fedcba9876543210";
        try (InputStream in = new URL(url).openStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The server is asked for the coupon by checksum and hash. The pattern's (?s) lets the
            // dot cross line breaks, and [1-9] requires the code_devaluated value to start with a
            // non-zero digit.
            assertTrue(answer, answer.matches("(?s).*\"code_devaluated\":\\s*[1-9].*"));
        }
    }

    /** The sales force (the seeded user's drawer item) records a customer on its demo coupon. */
    @Test
    public void salesForceRecordsACustomer() throws Exception {
        login("test@example.org", "geheim123");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The sales force item becomes visible after login, and the test waits for that before
        // using it.
        waitFor(() -> drawer.getMenu().findItem(R.id.nav_sales_force).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_sales_force, 0);
        waitFor(() -> top() instanceof CouponViewFragment && top().getView() != null);
        CouponViewFragment view = (CouponViewFragment) top();
        CouponViewBinding binding = (CouponViewBinding) view.requireView().getTag(R.id.dataBinding);
        waitFor(() -> binding.barcodeView.getDrawable() != null);

        view.tabLayout.getTabAt(1).select();
        binding.actionButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> StartApp.texts(main.getWindow().getDecorView()).contains("Gutschein erfolgreich erfasst."));

        // Back from another screen the recorded coupon stays recorded; a new opening takes the next customer.
        View shownView = view.requireView();
        nav.navigate(R.id.nav_help);
        waitFor(() -> top() != view);
        nav.popBackStack();
        // The same fragment must come back on top with a recreated view.
        waitFor(() -> top() == view && view.getView() != null && view.getView() != shownView);
        waitFor(() -> recorded(view));
        drawer.getMenu().performIdentifierAction(R.id.nav_sales_force, 0);
        waitFor(() -> top() != view && top() instanceof CouponViewFragment && top().getView() != null);
        // A second of looper time lets delayed updates run before the new view is checked for a
        // devaluation text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(recorded(top()));
    }

    /** @return whether the coupon view says that its coupon was devaluated */
    private static boolean recorded(Fragment view) {
        // Looks for any text in the view that starts with "Entwertet am".
        return StartApp.texts(view.requireView()).stream().anyMatch(text -> text.startsWith("Entwertet am"));
    }

    @Test
    public void offlineListShowsAStoredBoughtCouponAndOpensIt() throws Exception {
        login("test@example.org", "geheim123");
        // The bought coupon is loaded, as its detail does, and kept on the device.
        repository().loadCouponAsync(101);
        // Two seconds give the asynchronous load time to store the coupon before the server stops.
        Thread.sleep(2000);
        server.stop();
        // Cleared so stopServer does not stop it a second time.
        server = null;
        // The device loses its network, as Android tells the app's network callback.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            // Each callback the app registered is told the active network was lost, as the system
            // would do.
            callback.onLost(connectivity.getActiveNetwork());
        }
        waitFor(() -> main.activityHelper != null && main.activityHelper.dialog.isShowing());
        // The neutral button of the no-connection dialog opens the offline list.
        main.activityHelper.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.offlineListFragment);

        RecyclerView list = top().requireView().findViewById(R.id.offline_list);
        // Exactly one stored coupon is expected in the list.
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(StartApp.texts(list).toString(), StartApp.texts(list).contains("Trattoria Da Marco"));
        list.getChildAt(0).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.nav_coupon_view);
        waitFor(() -> top() instanceof CouponViewFragment && top().getView() != null);
        // The view opened from the offline list must show the stored code.
        assertTrue(StartApp.texts(top().requireView()).contains("40998877665544"));
    }
}
