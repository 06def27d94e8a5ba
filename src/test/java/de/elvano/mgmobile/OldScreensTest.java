/*
 * Drives the older activities of the app end to end under Robolectric against a StubServer on port
 * 18080, with the useDevServer preference switched on in setup. Each test builds a screen and acts
 * on its views. It then takes the intent the screen started with next() and hands it to start(),
 * which checks the target class before building it, so each step to the next screen follows the
 * app's own intent. waitFor polls a condition while draining the main looper, because the screens
 * load their data asynchronously and their results only land after posted work runs. Static state
 * such as UserData, SearchParameter, DesktopPageFragment.items and CouponListActivity.coupons is
 * shared between screens, and tests read it directly.
 */
package de.elvano.mgmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import de.elvano.mgmobile.customcontrol.DesktopPageFragment;
import de.elvano.mgmobile.data.SearchParameter;
import de.elvano.mgmobile.data.UserData;
import de.elvano.mgmobile.helper.Global;
import de.elvano.mgmobile.object.Coupon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * The jobs of the older screens, each started as Android starts it, against the stand-in server
 * reached through the dev-server setting.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    /**
     * A new StubServer is made for each test, started in startServer and stopped in stopServer, so
     * the fixed port is free again for the next test.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(18080);
        // commit() writes the preference synchronously, so it is in place before any activity
        // built below reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("useDevServer", true).commit();
        // UserData and SearchParameter are static and outlive a test. Resetting them gives each
        // test a logged-out user, category "mobile", branch 0 and no filter, whatever the previous
        // test left behind.
        UserData.setLoggedIn(false);
        UserData.setUserData(null);
        SearchParameter.setCategory("mobile");
        SearchParameter.setBranchId(0);
        SearchParameter.setFilter(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls at most 201 times, 25 ms apart (about 5 seconds), and idles the main looper after each
     * sleep so posted callbacks run. A condition that is already true returns without sleeping.
     * One still false at the end fails the test through assertTrue.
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

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the one-element array carries the
     * first non-null intent out of the lambda instead of asking a second time.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** The home screen with the coupon counts of the server. */
    private static GutscheinRegister03Activity home() throws InterruptedException {
        // Builds the home screen directly, without the splash, and returns only after tile 0 has a
        // positive badge, so callers start after the counts have loaded.
        GutscheinRegister03Activity home = Robolectric.buildActivity(GutscheinRegister03Activity.class).setup().get();
        waitFor(() -> DesktopPageFragment.items[0].badge > 0);
        return home;
    }

    /**
     * Both conditions must hold: the pending search change has been consumed and the adapter has
     * rows. Rows alone could belong to the static coupons list before the new query finished.
     */
    private static CouponListActivity loadedList(Intent intent) throws InterruptedException {
        CouponListActivity list = start(CouponListActivity.class, intent);
        waitFor(() -> !SearchParameter.isSearchParameterChanged() && list.getListAdapter().getCount() > 0);
        return list;
    }

    /**
     * Reads the whole response as UTF-8 on the test thread; it is used to follow links the app
     * produced and to call the server API directly.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void splashLeadsToHome() throws Exception {
        // Back during the splash leaves the app: nothing is started after the wait.
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back is pressed right after setup; after 2.5 s of real time and an idled looper, no
        // activity may have been started.
        left.onBackPressed();
        // The sleep must be long enough that a delayed start from the splash would already have
        // been posted; idle then runs whatever was posted.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(left).getNextStartedActivity());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // next() waits for the splash's intent, and start() fails unless that intent targets the
        // home activity.
        GutscheinRegister03Activity home = start(GutscheinRegister03Activity.class, next(splash));
        waitFor(() -> DesktopPageFragment.items[0].badge > 0);
        // The server reports 6 for the first tile, the same total that bounds the filtered list in
        // searchFiltersTheList.
        assertEquals(6, DesktopPageFragment.items[0].badge);
    }

    @Test
    public void categoryTileOpensTheCouponListOfTheServer() throws Exception {
        GutscheinRegister03Activity home = home();
        // Tile 0 leads to the branch overview.
        DesktopPageFragment.items[0].desktopItem.performClick();
        BranchOverviewActivity branches = start(BranchOverviewActivity.class, next(home));
        // Looks up the row whose id is 6 instead of relying on a fixed position; if no row
        // matches, restaurants stays -1 and the click has no valid row.
        int restaurants = -1;
        for (int i = 0; i < BranchOverviewActivity.items.length; i++) {
            if (BranchOverviewActivity.items[i].id == 6) restaurants = i;
        }
        ListView branchList = branches.getListView();
        branchList.performItemClick(branchList, restaurants, 0);

        CouponListActivity list = loadedList(next(branches));
        // The server has two coupons in branch 6, and each listed coupon must carry 6 as its
        // current branch.
        assertEquals(2, CouponListActivity.coupons.size());
        for (Coupon coupon : CouponListActivity.coupons) {
            assertEquals(6, coupon.getCoupon_branche_current().intValue());
        }
    }

    @Test
    public void listItemOpensTheCouponDetail() throws Exception {
        GutscheinRegister03Activity home = home();
        // The list is started here from an explicit intent, so start() only re-checks the class.
        CouponListActivity list = loadedList(new Intent(home, CouponListActivity.class));
        // The first coupon is read before the click, so the detail screen can be compared with it.
        Coupon first = CouponListActivity.coupons.get(0);
        list.getListView().performItemClick(list.getListView(), 0, 0);

        CouponDetailsActivity detail = start(CouponDetailsActivity.class, next(list));
        TextView title = detail.findViewById(R.id.textTitle);
        // The coupon view only becomes visible once the detail data is in, so the title is
        // compared only after that.
        waitFor(() -> detail.findViewById(R.id.viewCoupon).getVisibility() == View.VISIBLE);
        assertEquals(first.getCoupon_name(), title.getText().toString());
        assertEquals(first.getCoupon_id().intValue(), CouponDetailsActivity.coupon.getCoupon_id().intValue());

        // The gallery comes with a second answer, after the detail shows.
        waitFor(() -> detail.findViewById(R.id.buttonGallery).getVisibility() == View.VISIBLE);
        // Calls the click handler directly, with null as the view.
        detail.buttonGalleryClicked(null);
        CouponGalleryActivity gallery = start(CouponGalleryActivity.class, next(detail));
        // The gallery holds one child view per entry in the coupon's gallery array.
        assertEquals(CouponDetailsActivity.coupon.getGallery().length(),
                ((ViewGroup) gallery.findViewById(R.id.viewGallery)).getChildCount());
        // After the process was killed, the gallery is made again without its coupon.
        CouponGalleryActivity.coupon = null;
        // With the static coupon cleared, a freshly built gallery must already be finishing at the
        // end of setup.
        assertTrue(Robolectric.buildActivity(CouponGalleryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void searchFiltersTheList() throws Exception {
        GutscheinRegister03Activity home = home();
        // The search intent is kept because receiveResult needs that same intent to route the
        // result back to home.
        home.buttonSuperSearchClicked(null);
        Intent searchIntent = next(home);
        SuperSearchActivity search = start(SuperSearchActivity.class, searchIntent);
        // prefs is static and set once the search screen is ready; the checkbox is touched only
        // after that.
        waitFor(() -> SuperSearchActivity.prefs != null);
        ((CheckBox) search.findViewById(R.id.checkBoxSI)).setChecked(true);
        // Checking the box writes the filter straight into SearchParameter, before any button is
        // pressed.
        assertEquals("by_single", SearchParameter.getFilter());
        search.buttonShowResultClicked(null);
        // Robolectric does not deliver activity results on its own, so the search's result code is
        // fed to home by hand, and home then starts the list.
        shadowOf(home).receiveResult(searchIntent, shadowOf(search).getResultCode(), null);

        loadedList(next(home));
        assertFalse(CouponListActivity.coupons.isEmpty());
        // At least one coupon remains, fewer than the 6 unfiltered ones, and every one is single.
        assertTrue(CouponListActivity.coupons.size() < 6);
        for (Coupon coupon : CouponListActivity.coupons) {
            assertTrue(coupon.getCoupon_issingle());
        }
    }

    @Test
    public void loginFromTheOldDialog() throws Exception {
        GutscheinRegister03Activity home = home();
        // Clicks the tile with id myAccount through the home screen's own handler; while logged
        // out, this shows the old login dialog.
        for (DesktopPageFragment.DesktopAdapterItem item : DesktopPageFragment.items) {
            if (item.id.equals("myAccount")) home.onClicked(item.desktopItem);
        }
        // Idling lets the dialog show before getLatestAlertDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editUsername)).setText("test@example.org");
        ((EditText) dialog.findViewById(R.id.editPassword)).setText("geheim123");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The login answer arrives asynchronously. Only after it does home start MyAccountActivity
        // and dismiss the dialog.
        waitFor(UserData::isLoggedIn);
        assertEquals(MyAccountActivity.class.getName(), next(home).getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void depositOpensAPaymentPageThatStaysUnpaid() throws Exception {
        home();
        // Logs in through Global without a screen, passing null as the first and last arguments,
        // and then waits for the user data.
        Global.login(null, "test@example.org", "geheim123", null);
        waitFor(() -> UserData.getUserData() != null);
        // The budget the server reports before the deposit; it is compared again at the end.
        String budget = UserData.getUserData().getUser_pref().getKonto_budget();

        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        RadioGroup amounts = deposit.findViewById(R.id.radioGroupDepositType);
        // The amount choices are filled from the server, so the first one is checked only after it
        // exists.
        waitFor(() -> amounts.getChildCount() > 0);
        amounts.check(amounts.getChildAt(0).getId());
        ((RadioGroup) deposit.findViewById(R.id.radioGroupPayment)).check(2);
        ((CheckBox) deposit.findViewById(R.id.checkBoxAGB)).setChecked(true);
        ((CheckBox) deposit.findViewById(R.id.checkBoxPrivacy)).setChecked(true);
        // Once an amount, the payment option with id 2 and both consents are set, the deposit
        // button starts the payment page.
        deposit.buttonDepositClicked(null);

        assertEquals(PayWebViewActivity.class.getName(), next(deposit).getComponent().getClassName());
        // The first href in the payment page HTML is followed as a customer would, and the page it
        // returns must carry the unpaid notice.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(PayWebViewActivity.payButtonHtml);
        assertTrue(link.find());
        assertTrue(fetch(link.group(1)).contains("Es wurde nichts bezahlt"));

        // Clearing UserData and reloading it makes the budget come fresh from the server rather
        // than from the object cached at login.
        UserData.setUserData(null);
        Global.getUserData();
        waitFor(() -> UserData.getUserData() != null);
        // An unpaid checkout leaves the budget unchanged.
        assertEquals(budget, UserData.getUserData().getUser_pref().getKonto_budget());
    }

    @Test
    public void changeDataShowsAUserWithoutBirthday() throws Exception {
        home();
        // The birthday is optional when registering.
        fetch("http://127.0.0.1:18080/api3?action=user&function=register&user_email=olga%40example.org&user_password=geheim99"
                + "&user_gender=1&user_firstname=Olga&user_lastname=Ohne&user_termsofuse=1&user_acceptprivacy=1");
        // Logs in as the user just registered without a birthday.
        Global.login(null, "olga@example.org", "geheim99", null);
        waitFor(() -> UserData.getUserData() != null);
        // A login of a user who is no admin switches the app back to the live server.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("useDevServer", true).commit();

        // The change-data screen must load and show this user's email even though the birthday is
        // empty.
        ChangeDataActivity change = Robolectric.buildActivity(ChangeDataActivity.class).setup().get();
        TextView email = change.findViewById(R.id.textEmail);
        waitFor(() -> email.getText().toString().contains("olga@example.org"));
    }

    /** Opens the contact form from the home screen, as a guest, for a message without a coupon. */
    private ContactActivity contactForm() throws Exception {
        // home() runs first so the server data is loaded before the form is built.
        home();
        // coupon and doContact are static and must be set before the activity is built, because
        // its setup reads them.
        ContactActivity.coupon = null;
        ContactActivity.doContact = true;
        return Robolectric.buildActivity(ContactActivity.class).setup().get();
    }

    @Test
    public void contactFormSends() throws Exception {
        ContactActivity contact = contactForm();
        ((EditText) contact.findViewById(R.id.editEmail1)).setText("gast@example.org");
        ((RadioGroup) contact.findViewById(R.id.radioGroupTitle)).check(R.id.radioFrau);
        ((EditText) contact.findViewById(R.id.editFirstname)).setText("Gabi");
        ((EditText) contact.findViewById(R.id.editLastname)).setText("Gast");
        ((EditText) contact.findViewById(R.id.editStreet)).setText("Weg 1");
        ((EditText) contact.findViewById(R.id.editZip)).setText("10115");
        ((EditText) contact.findViewById(R.id.editCity)).setText("Berlin");
        ((EditText) contact.findViewById(R.id.editSubject)).setText("Frage");
        ((EditText) contact.findViewById(R.id.editMessage)).setText("Wie löse ich einen Gutschein ein?");
        // The send button itself is passed as the clicked view.
        contact.buttonContactClicked(contact.findViewById(R.id.buttonSend));

        // The screen finishes with RESULT_OK once the server has accepted the message, and the
        // thank-you toast is the latest one.
        waitFor(contact::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Vielen Dank für Ihre Nachricht"));
    }

    @Test
    public void formMistakeShowsItsMessage() throws Exception {
        ContactActivity contact = contactForm();
        ((EditText) contact.findViewById(R.id.editEmail1)).setText("gast@example");
        // The email has no dot after the @, so sending must stop at the form check.
        contact.buttonContactClicked(contact.findViewById(R.id.buttonSend));

        // The error toast uses its own TextView, whose text starts with the email format message
        // and is drawn in red.
        TextView message = (TextView) ShadowToast.getLatestToast().getView();
        assertTrue(message.getText().toString().startsWith(contact.getString(R.string.error_email_format)));
        assertEquals(Color.RED, message.getCurrentTextColor());
        // No mail reached the server, which shows the form stopped before sending.
        assertTrue(server.mails().isEmpty());
    }

    @Test
    public void locationListFindsThePlace() throws Exception {
        GutscheinRegister03Activity home = home();
        // openList is called with a null view and opens the location list.
        home.openList(null);
        LocationListActivity places = start(LocationListActivity.class, next(home));
        ((EditText) places.findViewById(R.id.editLocation)).setText("Berl");
        ListView list = places.getListView();
        // The count is read right after typing with no wait, so the filtering is expected to
        // happen synchronously.
        assertTrue(list.getAdapter().getCount() > 0);
        list.performItemClick(list, 0, 0);

        // Picking the first match stores the place in SearchParameter and closes the list.
        assertEquals("Berlin", SearchParameter.getLocation());
        assertTrue(places.isFinishing());
    }

    @Test
    public void newsAreListedAndOpened() throws Exception {
        home();
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        ListView list = news.getListView();
        // The server returns exactly three news items.
        waitFor(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(list, 0, 0);

        ContentWebViewActivity page = start(ContentWebViewActivity.class, next(news));
        // The web view's last loaded URL names news 11, and fetching it directly returns a page
        // with its headline.
        String url = shadowOf((WebView) page.findViewById(R.id.webViewContent)).getLastLoadedUrl();
        assertTrue(url.contains("news_id=11"));
        assertTrue(fetch(url).contains("Neue Gutscheine in Berlin"));
    }
}
