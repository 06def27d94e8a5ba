/*
 * Robolectric tests open the app in Berlin with a StubServer serving coupon data. start waits
 * until the default overview list shows the Trattoria. Each test then changes what the list holds
 * through the drawer, the toolbar's sort dialog, the search form reached by the fab, or the list's
 * own place field. Checks read only the texts inside the coupon_overview_list view. Most look for
 * a name that must appear and one that must vanish, and the present one proves that the list
 * finished loading. Progress comes from waitFor, which sleeps and idles the main looper in turns.
 */
package de.elvano.mgmobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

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

import de.elvano.mgmobile.ui.login.LoginDialogFragment;
import de.elvano.mgmobile.ui.search.SearchFragment;
import stubserver.StubServer;

/**
 * The coupon lists of the drawer, their sort menu and the search form, on a device whose search
 * place (Berlin) is already chosen and whose screen shows a whole list, against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CouponListsTest {

    private StubServer server;
    /**
     * Kept as a plain Activity; shown casts it to FragmentActivity to reach the fragment manager.
     */
    private Activity main;

    @Before
    public void start() throws InterruptedException {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        main = StartApp.startInBerlin(MainActivity.class.getName());
        // Every test starts from the loaded default list, so a later absence of the Trattoria is
        // due to the test's own change.
        waitFor(() -> texts().contains("Trattoria Da Marco"));
    }

    @After
    public void stop() {
        server.stop();
    }

    private List<String> texts() {
        // Reads only the coupon list, not toolbar or form texts; callers check first that the list
        // view exists.
        return StartApp.texts(main.findViewById(R.id.coupon_overview_list));
    }

    /** @return the shown destination of the nav host */
    private Fragment shown() {
        // Idling first commits pending fragment transactions, so the search form is found right
        // after the fab tap.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        // The last fragment in the nav host's child manager is taken as the shown destination.
        return fragments.get(fragments.size() - 1);
    }

    /** @return the position of the item in the field's dropdown, -1 while it has none */
    private static int position(AutoCompleteTextView field, String item) {
        // The adapter is read on every round because suggestions arrive asynchronously; with no
        // adapter the loop never runs and -1 comes back. For an adapter holding Italienisch and
        // Pizza, asking for Pizza returns 1.
        for (int i = 0; field.getAdapter() != null && i < field.getAdapter().getCount(); i++) {
            // Items are compared by toString, so the adapter may hold any objects whose text
            // matches.
            if (item.equals(field.getAdapter().getItem(i).toString())) {
                return i;
            }
        }
        return -1;
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 50 ms real sleep, about 20 s, before the assertion fails. idle runs
        // only work already due on the main looper and does not advance its clock.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is evaluated once more, so a state reached on the last round still passes.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void drawerOpensOnlineList() throws InterruptedException {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Selects the drawer entry without opening the drawer.
        nav.getMenu().performIdentifierAction(R.id.nav_coupon_overview_online, 0);
        waitFor(() -> main.findViewById(R.id.coupon_overview_list) != null
                && texts().contains("Buchhandlung Seitenweise"));
        // The default list's Trattoria must be gone, showing that the list was replaced rather
        // than extended.
        assertFalse(texts().contains("Trattoria Da Marco"));
    }

    @Test
    public void sortReordersList() throws InterruptedException {
        // The rows show each coupon's distance from the place.
        waitFor(() -> texts().stream().anyMatch(text -> text.matches("[0-9.,]+ k?m")));
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_sort, 0);
        // Idling lets the sort dialog opened by the toolbar action be shown, so getLatestDialog
        // returns it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The sort choices are the AlertDialog's list. performItemClick with a null view picks
        // position 1 as a tap on that row would.
        ListView options = ((AlertDialog) dialog).getListView();
        // By distance the Trattoria comes first; A to Z puts the Café before it.
        options.performItemClick(null, 1, 0);
        waitFor(() -> {
            List<String> texts = texts();
            // Both indexes come from one snapshot, so they refer to the same list state.
            int cafe = texts.indexOf("Café Lindenblüte");
            int trattoria = texts.indexOf("Trattoria Da Marco");
            // The Café must be present. A Trattoria missing from the laid-out rows is accepted as
            // well as one placed after the Café.
            return cafe >= 0 && (trattoria < 0 || cafe < trattoria);
        });
    }

    @Test
    public void searchNarrowsList() throws InterruptedException {
        // Pizza, one of the specialties the server names around the place, leaves out the Café.
        main.findViewById(R.id.fab).performClick();
        // shown idles first, so the search form opened by the fab is the current destination here.
        SearchFragment search = (SearchFragment) shown();
        AutoCompleteTextView specialty = main.findViewById(R.id.search_country_specialties_autocomplete_edit);
        // The dropdown's specialties come from the server, so its adapter fills later.
        waitFor(() -> position(specialty, "Pizza") >= 0);
        // A throwaway ListView sharing the field's adapter becomes the parent passed to the item
        // click listener. The call then carries the dropdown's items, as a real tap would.
        ListView dropdown = new ListView(main);
        dropdown.setAdapter(specialty.getAdapter());
        int pizza = position(specialty, "Pizza");
        // Calling the listener directly picks Pizza without showing the popup; the position also
        // serves as the id.
        specialty.getOnItemClickListener().onItemClick(dropdown, null, pizza, pizza);
        ((ViewGroup) search.requireView()).getChildAt(1).performClick();
        // The list must come back without the Café. The Trattoria, checked next, shows that the
        // list was narrowed and not emptied.
        waitFor(() -> main.findViewById(R.id.coupon_overview_list) != null && !texts().contains("Café Lindenblüte"));
        assertTrue(texts().contains("Trattoria Da Marco"));

        // The Restaurant sector and delivery as well: no coupon offers both, and the list says so.
        main.findViewById(R.id.fab).performClick();
        search = (SearchFragment) shown();
        AutoCompleteTextView sector = main.findViewById(R.id.search_sector_autocomplete_edit);
        // The sector entries also come in asynchronously.
        waitFor(() -> position(sector, "Restaurant") >= 0);
        int restaurant = position(sector, "Restaurant");
        // This listener gets a null parent; only the position and the id are passed.
        sector.getOnItemClickListener().onItemClick(null, null, restaurant, restaurant);
        // The offers group is reached by layout position: it is the third child of the parent of
        // the text field's layout, and its child 5 is tapped. Reordering the form's layout changes
        // which views these indices reach.
        ViewGroup offers = (ViewGroup) ((ViewGroup) search.requireView().findViewById(R.id.search_text_input_layout)
                .getParent()).getChildAt(2);
        offers.getChildAt(5).performClick();
        ((ViewGroup) search.requireView()).getChildAt(1).performClick();
        // Since no coupon matches, the Trattoria's absence is the only list change that shows the
        // narrowed search ran.
        waitFor(() -> main.findViewById(R.id.coupon_overview_list) != null && !texts().contains("Trattoria Da Marco"));
        // One second of looper time lets delayed updates to the empty-list text run before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView empty = main.findViewById(R.id.coupon_overview_background_text);
        assertTrue(empty.isShown());
        // The text must be non-empty as well as shown, so a blank view would not pass.
        assertFalse(empty.getText().toString().isEmpty());
    }

    @Test
    public void newOffersAloneNarrowList() throws InterruptedException {
        // "Neu" alone lists the Café, listed five days ago, and not the Trattoria.
        main.findViewById(R.id.fab).performClick();
        SearchFragment search = (SearchFragment) shown();
        // The same layout path to the offers group as in searchNarrowsList; here its child 7 is
        // tapped alone.
        ViewGroup offers = (ViewGroup) ((ViewGroup) search.requireView().findViewById(R.id.search_text_input_layout)
                .getParent()).getChildAt(2);
        offers.getChildAt(7).performClick();
        ((ViewGroup) search.requireView()).getChildAt(1).performClick();
        waitFor(() -> main.findViewById(R.id.coupon_overview_list) != null && !texts().contains("Trattoria Da Marco"));
        // The Café still listed after the Trattoria vanished shows that the filter kept the
        // matching coupon.
        assertTrue(texts().contains("Café Lindenblüte"));
    }

    @Test
    public void typedTermNarrowsList() throws InterruptedException {
        main.findViewById(R.id.fab).performClick();
        SearchFragment search = (SearchFragment) shown();
        // The form shows the place it searches around.
        waitFor(() -> StartApp.texts(search.requireView()).contains("Berlin"));
        // getEditText returns the field inside the TextInputLayout, which receives the typed term.
        EditText term = ((TextInputLayout) search.requireView().findViewById(R.id.search_text_input_layout)).getEditText();
        term.setText("Lindenblüte");
        ((ViewGroup) search.requireView()).getChildAt(1).performClick();
        // A term matching only the Café's name must leave the Trattoria out.
        waitFor(() -> main.findViewById(R.id.coupon_overview_list) != null && !texts().contains("Trattoria Da Marco"));
        assertTrue(texts().contains("Café Lindenblüte"));
    }

    @Test
    public void placeChangeListsOnlyNewPlace() throws InterruptedException {
        // München, chosen in the list's own place field, from the places offered for the typed text.
        AutoCompleteTextView city = (AutoCompleteTextView) ((TextInputLayout) main.findViewById(R.id.search_city_input_layout))
                .getEditText();
        // Typing requests place suggestions, and the wait below expects them to include the
        // postcode entry.
        city.setText("München");
        waitFor(() -> position(city, "80331 München") >= 0);
        // performCompletion takes the list selection only while the popup is showing, so the
        // dropdown is opened and laid out first.
        city.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // setListSelection marks the entry that performCompletion then enters in the field and
        // reports as chosen.
        city.setListSelection(position(city, "80331 München"));
        city.performCompletion();
        // Kletterhalle Isarfels appears only for the new place and the Trattoria only for Berlin,
        // so both conditions together show the switch.
        waitFor(() -> texts().contains("Kletterhalle Isarfels") && !texts().contains("Trattoria Da Marco"));
        // The list ran empty on the way; its empty text stays off the filled list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // isShown is false when the view or any ancestor is not visible, so this covers a hidden
        // parent too.
        assertFalse(((TextView) main.findViewById(R.id.coupon_overview_background_text)).isShown());
    }

    @Test
    public void drawerKindsListTheirOwnCoupons() throws InterruptedException {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The login goes through the drawer header's dialog, so the kinds below are checked logged
        // in.
        nav.getHeaderView(0).performClick();
        LoginDialogFragment login = (LoginDialogFragment) shown();
        login.binding.emailEdit.setText("test@example.org");
        login.binding.passwordEdit.setText("geheim123");
        ((AlertDialog) login.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The logout item becoming visible marks the finished login.
        waitFor(() -> nav.getMenu().findItem(R.id.nav_logout).isVisible());
        // Each kind: a coupon it lists, and one it leaves out.
        int[] kinds = {R.id.nav_coupon_watchlist, R.id.nav_coupon_bought, R.id.nav_coupon_overview_new};
        // Row i pairs with kinds[i]: its first name must be listed and its second left out. For
        // example, the bought list must show Alster Burger and not Kletterhalle Isarfels.
        String[][] coupons = {{"Kletterhalle Isarfels", "Trattoria Da Marco"}, {"Alster Burger", "Kletterhalle Isarfels"},
                {"Café Lindenblüte", "Trattoria Da Marco"}};
        for (int i = 0; i < kinds.length; i++) {
            nav.getMenu().performIdentifierAction(kinds[i], 0);
            // Copied into a local so the lambda captures this round's pair; it cannot capture the
            // changing i.
            String[] pair = coupons[i];
            waitFor(() -> main.findViewById(R.id.coupon_overview_list) != null
                    && texts().contains(pair[0]) && !texts().contains(pair[1]));
        }
    }
}
