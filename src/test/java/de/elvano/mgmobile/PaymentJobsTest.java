/*
 * Exercises the payment screens of MainActivity under Robolectric against a StubServer, with a
 * stored search place and coordinates and the location prompt marked as shown. startLoggedIn
 * builds the activity, runs a LoginTask on the repository's executor and blocks until it reports.
 * It then keeps the activity and its NavController in fields that every test shares. Tests open
 * destinations through the drawer and drive fragment bindings directly. They compare the budget
 * shown in the drawer header before and after, so that header text is the common measure of
 * whether anything was booked.
 */
package de.elvano.mgmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.e0_2;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import api.repository.CouponViewModel;
import api.repository.LoginTask;

import app.ui.SnackbarMessage;

import de.elvano.mgmobile.ui.accountCharge.AccountChargeFragment;
import de.elvano.mgmobile.ui.klarna.KlarnaFragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The account charge, gift code, web checkout and booking summary jobs, started from the app's
 * drawer, and the Klarna checkout, started by its app link, while the first seed user is logged
 * in, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    private StubServer server;
    /**
     * The running MainActivity, held as a FragmentActivity; tests cast it back where they call
     * MainActivity methods.
     */
    private androidx.fragment.app.FragmentActivity activity;
    /**
     * Set at the end of setup, after login, and used by every test to read the current
     * destination.
     */
    private NavController nav;

    @Before
    public void startLoggedIn() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("preferences_user_search_name", "Berlin")
                .putFloat(app.getString(R.string.preferences_user_search_lat), 52.52f)
                .putFloat(app.getString(R.string.preferences_user_search_long), 13.40f)
                .putBoolean(app.getString(R.string.preferences_main_already_showed_init_for_location_key), true).commit();
        activity = (androidx.fragment.app.FragmentActivity) StartApp.start(MainActivity.class.getName());
        // The repository is the CouponViewModel from the app component's provider, and its
        // executor runs the LoginTask.
        CouponViewModel repository = (CouponViewModel) ((MainApplication) activity.getApplication())
                .getAppComponent().couponViewModelProvider.get();
        // This e0_2 instance is passed to LoginTask as its last argument and polled below.
        e0_2 login = new e0_2();
        repository.executor.execute(new LoginTask(repository, "test@example.org", "geheim123", null, true, login));
        // Setup continues only once the polled value is a SnackbarMessage with persistent set; any
        // other value keeps the wait going.
        waitFor(() -> login.d() != null && ((SnackbarMessage) login.d()).persistent);
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    @After
    public void stopServer() {
        server.stop();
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

    private void openFromDrawer(int itemId) throws InterruptedException {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Waits until the item is visible before performing it. The assertion after idle requires
        // the drawer item id to equal the destination id it reaches.
        waitFor(() -> drawer.getMenu().findItem(itemId).isVisible());
        drawer.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(itemId, nav.getCurrentDestination().getId());
    }

    private Fragment shown() {
        // The primary navigation fragment of the nav host is the one on screen; callers cast it to
        // the type they expect.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private String balance() {
        // The balance is read as plain text from the drawer's first header view.
        return ((TextView) ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0)
                .findViewById(R.id.account_budget)).getText().toString();
    }

    /**
     * Chooses the method and the second amount on the shown charge screen, accepts terms and
     * privacy and pays.
     *
     * @return the payment page's HTML the payment page screen loads
     */
    private String checkout(AutoCompleteTextView methods, RadioGroup amounts, int method) throws Exception {
        // performCompletion followed by a direct onItemClick with a null parent selects the entry
        // at index method as a tap would. Amount index 1 is the second choice.
        methods.performCompletion();
        methods.getOnItemClickListener().onItemClick(null, methods, method, 0);
        amounts.check(amounts.getChildAt(1).getId());
        AccountChargeFragment charge = (AccountChargeFragment) shown();
        // Each checkbox is clicked once, which toggles it from its initial state.
        charge.binding.termsCheckBox.performClick();
        charge.binding.autoRenewCheckBox.performClick();
        charge.binding.payButton.performClick();
        // The pay click navigates to the web view, whose last loaded URL is the payment page.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.nav_web_view);
        String link = shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Returns the URL and the body joined by a newline, so callers can test the path and
        // search the HTML in one string.
        try (InputStream in = new URL(link).openStream()) {
            return link + "\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void chargeListsOptionsAndWebCheckoutComesBackUnpaid() throws Exception {
        openFromDrawer(R.id.nav_account_charge);
        AutoCompleteTextView methods = activity.findViewById(R.id.account_charge_method_autocomplete_edit);
        RadioGroup amounts = activity.findViewById(R.id.account_charge_amount_radio_group);
        // The server supplies three methods and three amounts, and both must be filled before they
        // are read.
        waitFor(() -> methods.getAdapter() != null && methods.getAdapter().getCount() == 3 && amounts.getChildCount() == 3);
        assertEquals("PayPal", methods.getAdapter().getItem(0).toString());
        // The label of the second amount, the one checkout picks.
        assertEquals("25 € Guthaben (+1 € Bonus)", ((TextView) amounts.getChildAt(1)).getText().toString());
        String before = balance();

        String html = checkout(methods, amounts, 0);
        // Method 0 leads to a payment URL under that method's path.
        assertTrue(html, html.contains("/pay/paypal/"));
        WebView page = activity.findViewById(R.id.web_view);
        // The first href is loaded into the app's web view, and onPageFinished is called by hand
        // because Robolectric's WebView loads nothing and fires no page events.
        Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(back.find());
        page.loadUrl(back.group(1));
        shadowOf(page).getWebViewClient().onPageFinished(page, back.group(1));
        // Four seconds of looper time let the navigation back to the charge screen run, including
        // any delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(R.id.nav_account_charge, nav.getCurrentDestination().getId());
        // Returning unpaid leaves the balance text unchanged.
        assertEquals(before, balance());
    }

    @Test
    public void klarnaLinkOpensTheKlarnaScreenWhichLoadsAndBooksNothing() throws Exception {
        String before = balance();
        // Android hands the app link to the running MainActivity (single task).
        ((MainActivity) activity).onNewIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("mgmobile://checkout/Klarna?client_token=kp-sitzung-1&amount_key=2"), activity, MainActivity.class));
        // 200 ms of looper time lets the intent be handled, then polling runs until the target
        // fragment is current.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.klarnaFragment);
        KlarnaFragment klarna = (KlarnaFragment) shown();
        // amount_key=2 from the link arrives as the view model's id.
        assertEquals(2, klarna.viewModel.id);
        // Once the loading dialog closes, another second of looper time checks that no further
        // navigation follows.
        waitFor(() -> !klarna.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(R.id.klarnaFragment, nav.getCurrentDestination().getId());
        assertEquals(before, balance());
    }

    @Test
    public void giftCodeShowsTheCodesErrorOrRaisesTheBalance() throws Exception {
        openFromDrawer(R.id.nav_account_charge);
        String before = balance();
        ((AccountChargeFragment) shown()).binding.giftCodeButton.performClick();
        // The gift code dialog is the latest dialog shown.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.gift_code_input);
        TextInputLayout codeLayout = dialog.findViewById(R.id.gift_code_input_layout);

        // An unknown code keeps the dialog open and puts the server's message into the layout's
        // error.
        code.setText("KEINCODE");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> codeLayout.getError() != null);
        assertEquals("Dieser Gutscheincode ist ungültig.", codeLayout.getError().toString());
        assertTrue(dialog.isShowing());

        // A valid code closes the dialog and changes the balance, whose new text must contain
        // 26.20.
        code.setText("SOMMER5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing() && !balance().equals(before));
        assertTrue(balance(), balance().contains("26.20"));
    }

    @Test
    public void bookingSummaryListsPaymentsAndPurchases() throws Exception {
        openFromDrawer(R.id.nav_booking_summary);
        RecyclerView list = activity.findViewById(R.id.booking_summary_list);
        // The adapter must report three rows and the list must hold three child views, so the rows
        // are laid out before their texts are read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // Texts come in view order: the second one contains the purchase's place, and one text is
        // exactly the top-up label.
        List<String> texts = StartApp.texts(list);
        assertTrue(texts.toString(), texts.get(1).contains("Trattoria Da Marco"));
        assertTrue(texts.toString(), texts.contains("Aufladung PayPal"));
    }
}
