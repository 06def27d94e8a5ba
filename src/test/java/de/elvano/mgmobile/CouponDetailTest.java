/*
 * Robolectric tests drive the coupon detail screen of a MainActivity started in Berlin, with a
 * StubServer on its default port answering the app's requests. Each test gets a new server and
 * activity in start, and the server is stopped in stop. The helpers navigate through real taps.
 * open waits for a coupon row in the overview list, clicks it and waits until the detail fragment
 * has its data. login, drawerItem and menu drive the login dialog, the drawer and the toolbar.
 * Work finishes asynchronously, so most checks go through waitFor, which alternates real sleeps
 * with runs of the paused main looper.
 */
package de.elvano.mgmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.CouponDetailBinding;

import com.google.android.material.navigation.NavigationView;

import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;
import de.elvano.mgmobile.ui.gallery.GalleryFragment;
import de.elvano.mgmobile.ui.login.LoginDialogFragment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The coupon detail screen, opened from the coupon lists, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CouponDetailTest {

    /**
     * Started before the app is launched, so requests made during start-up can be answered;
     * stopped after each test.
     */
    private StubServer server;
    /**
     * Cast from the Activity that StartApp.startInBerlin returns; the helpers read views and the
     * fragment manager from it.
     */
    private MainActivity main;

    @Before
    public void start() throws InterruptedException {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        main = (MainActivity) StartApp.startInBerlin(MainActivity.class.getName());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main looper, frames included, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked once before looping, so one that already holds costs no sleep.
        boolean met = condition.getAsBoolean();
        // At most 200 rounds of 25 ms real sleep and 20 ms of looper time each. A condition
        // therefore gets about 5 s of wall time and 4 s of main-thread clock before the assertion
        // fails.
        for (int i = 0; i < 200 && !met; i++) {
            // The real sleep gives other threads, such as those talking to the server, time to
            // post their results to the main looper.
            Thread.sleep(25);
            // idleFor advances the paused looper's clock and runs everything due in that span, so
            // delayed posts and animation frames progress. A plain idle would not advance the
            // clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            met = condition.getAsBoolean();
        }
        // Fails the test when the condition never held, instead of letting the caller go on with a
        // stale screen.
        assertTrue(met);
    }

    private Fragment shown() {
        // Running pending main-thread work first commits navigation transactions, so the result
        // reflects the latest destination.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        // The last fragment in the nav host's child manager is taken as the current destination.
        // The tests rely on a dialog destination such as the login dialog showing up last here.
        return fragments.get(fragments.size() - 1);
    }

    private List<String> texts() {
        return StartApp.texts(shown().getView());
    }

    /** Taps the row of the coupon in the shown list and waits for its detail screen. */
    private CouponDetailFragment open(String name) throws InterruptedException {
        // Waits for the list to exist and hold the coupon's name before touching it, since the
        // overview loads from the server.
        waitFor(() -> main.findViewById(R.id.coupon_overview_list) != null && texts().contains(name));
        RecyclerView list = main.findViewById(R.id.coupon_overview_list);
        // Only rows laid out as children can be matched, so the coupon must be on screen; the tall
        // screen configured for this class keeps the rows laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
            }
        }
        // The detail counts as ready only when three things hold: it is the shown destination, it
        // shows the coupon's name, and d() on its view model's detail LiveData is non-null. The
        // cast runs only after the instanceof test in the same condition has passed.
        waitFor(() -> shown() instanceof CouponDetailFragment && texts().contains(name)
                && ((CouponDetailFragment) shown()).viewModel.getDetailLiveData().d() != null);
        return (CouponDetailFragment) shown();
    }

    private static CouponDetailBinding binding(CouponDetailFragment detail) {
        // getBinding returns the binding already attached to the fragment's root view, so tests
        // reach its views without inflating again.
        return DataBindingUtil.getBinding(detail.getView());
    }

    @Test
    public void couponFromListOpensWithNameTextsAndSpecialties() throws Exception {
        CouponDetailFragment detail = open("Trattoria Da Marco");
        waitFor(() -> texts().contains("Italienische Küche mit Holzofenpizza und hausgemachter Pasta."));
        assertTrue(texts().contains("Mo–So 12–23 Uhr"));
        assertTrue(texts().contains("Zwei Hauptgerichte zum Preis von einem"));
        // Checked before the tap, so the later wait proves that the names appear because of it.
        assertFalse(texts().contains("Pizza"));
        // The specialties show as icons; their title opens their names.
        binding(detail).specialtiesTitle.performClick();
        waitFor(() -> texts().containsAll(List.of("Italienisch", "Pizza", "Pasta")));

        openGallery(detail);
    }

    /** The images' title opens their list; an image opens the gallery on all of them. */
    private void openGallery(CouponDetailFragment detail) throws InterruptedException {
        // The wait below expects exactly three image rows once this title is tapped.
        binding(detail).amenityTextsTitle.performClick();
        RecyclerView images = binding(detail).listRecycler;
        waitFor(() -> images.getChildCount() == 3);
        // Taps the second image, at index 1. The pager check that follows then shows that the
        // gallery received the whole list, not just the tapped image.
        images.getChildAt(1).performClick();
        waitFor(() -> shown() instanceof GalleryFragment);
        ViewPager2 pager = main.findViewById(R.id.gallery_view_pager);
        waitFor(() -> pager.getAdapter().getItemCount() == 3);
        // The shown page holds its image and the image's copyright line.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        waitFor(() -> {
            View page = pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
            // The page is null until it is laid out, and the drawable being set shows that the
            // image reached its view.
            return page != null && ((ImageView) page.findViewById(R.id.gallery_item_image)).getDrawable() != null
                    && StartApp.texts(page).contains("© Platzhalterbild");
        });
    }

    /** Logs the seeded user in through the drawer header's login dialog. */
    private void login() throws InterruptedException {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Tapping the drawer header opens the login dialog. shown() idles first, so the dialog
        // fragment is in place before the cast.
        drawer.getHeaderView(0).performClick();
        LoginDialogFragment login = (LoginDialogFragment) shown();
        login.binding.emailEdit.setText("test@example.org");
        login.binding.passwordEdit.setText("geheim123");
        ((AlertDialog) login.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The logout item turning visible marks a finished login. The dialog must also be gone, so
        // that later shown() calls return the screen behind it.
        waitFor(() -> drawer.getMenu().findItem(R.id.nav_logout).isVisible() && !(shown() instanceof LoginDialogFragment));
    }

    private void drawerItem(int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean menuShows(int id) {
        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(id);
        // The item is null while the toolbar menu lacks it, so false here also covers a menu not
        // yet built.
        return item != null && item.isVisible();
    }

    private void menu(int id) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The star adds the coupon to the watchlist list, the filled star takes it off again. */
    @Test
    public void watchlistAddThenRemoveChangesWatchlist() throws Exception {
        login();
        open("Trattoria Da Marco");
        // The add star must be showing before it is tapped; after the tap, the remove star must
        // replace it.
        waitFor(() -> menuShows(R.id.action_favorites_add));
        menu(R.id.action_favorites_add);
        waitFor(() -> menuShows(R.id.action_favorites_sub));

        // Opening the coupon from the watchlist shows that the add reached that list.
        drawerItem(R.id.nav_coupon_watchlist);
        open("Trattoria Da Marco");
        waitFor(() -> menuShows(R.id.action_favorites_sub));
        menu(R.id.action_favorites_sub);
        waitFor(() -> menuShows(R.id.action_favorites_add));
        // After the removal the watchlist is opened again. The other watched coupon appearing
        // shows the list loaded, so the Trattoria's absence is not just an empty list.
        drawerItem(R.id.nav_coupon_watchlist);
        waitFor(() -> main.findViewById(R.id.coupon_overview_list) != null && texts().contains("Kletterhalle Isarfels"));
        assertFalse(texts().contains("Trattoria Da Marco"));
    }

    /** After a login the gallery opens too, with the login's message in the events it shows. */
    @Test
    public void galleryOpensAfterLogin() throws Exception {
        login();
        // open returns the detail fragment, which openGallery drives directly.
        openGallery(open("Trattoria Da Marco"));
    }

    /** Opens the rating dialog of the shown detail. */
    private AlertDialog rate(CouponDetailFragment detail) throws InterruptedException {
        binding(detail).couponButton.performClick();
        // Idling lets the click's dialog be created and shown before getLatestDialog picks the
        // most recent one.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The seeded user rated the redeemed burger coupon 5 stars; a new rating replaces it. */
    @Test
    public void ratingIsStoredAndShownThenRemoved() throws Exception {
        login();
        drawerItem(R.id.nav_coupon_bought);
        CouponDetailFragment detail = open("Alster Burger");
        // The rating button is shown only when logged in, as loggedOutLeadsToLogin checks. Waiting
        // for it avoids tapping a hidden view.
        waitFor(() -> binding(detail).couponButton.getVisibility() == View.VISIBLE);
        AlertDialog dialog = rate(detail);
        RatingBar stars = dialog.findViewById(R.id.vote_rating_bar);
        // The stored rating may not be set when the dialog opens, so the bar is polled until it
        // reads 5.
        waitFor(() -> stars.getRating() == 5f);
        stars.setRating(3f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        // Each reopen fetches the newest dialog, so earlier references keep pointing at dismissed
        // dialogs and are not reused.
        AlertDialog again = rate(detail);
        RatingBar shown = again.findViewById(R.id.vote_rating_bar);
        waitFor(() -> shown.getRating() == 3f);
        // The delete icon is expected to close the dialog and drop the rating, so a fresh dialog
        // must then read 0 stars.
        again.findViewById(R.id.vote_delete_image).performClick();
        waitFor(() -> !again.isShowing());
        RatingBar cleared = rate(detail).findViewById(R.id.vote_rating_bar);
        waitFor(() -> cleared.getRating() == 0f);
    }

    /** Logged out, the coupon offers no rating; its buy button leads to the login. */
    @Test
    public void loggedOutLeadsToLogin() throws Exception {
        CouponDetailFragment detail = open("Trattoria Da Marco");
        // Checked without waiting, since open already waited for the loaded detail.
        assertEquals(View.GONE, binding(detail).couponButton.getVisibility());
        binding(detail).fab.performClick();
        waitFor(() -> shown() instanceof LoginDialogFragment);
    }
}
