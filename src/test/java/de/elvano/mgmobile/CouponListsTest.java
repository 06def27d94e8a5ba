package de.elvano.mgmobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;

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
 * The coupon lists of the drawer and their sort menu, on a device whose search place (Berlin) is
 * already chosen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponListsTest {

    private StubServer server;
    private Activity main;

    @Before
    public void start() throws InterruptedException {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(AppPreferencesProvider.SEARCH_NAME_KEY, "Berlin")
                .putFloat(app.getString(R.string.preferences_user_search_lat), 52.52f)
                .putFloat(app.getString(R.string.preferences_user_search_long), 13.405f)
                .putBoolean(app.getString(R.string.preferences_main_already_showed_init_for_location_key), true)
                .commit();
        main = StartApp.start(MainActivity.class.getName());
        waitFor(() -> texts().contains("Trattoria Da Marco"));
    }

    @After
    public void stop() {
        server.stop();
    }

    private List<String> texts() {
        return StartApp.texts(main.findViewById(R.id.coupon_overview_list));
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void drawerOpensOnlineList() throws InterruptedException {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_coupon_overview_online, 0);
        waitFor(() -> main.findViewById(R.id.coupon_overview_list) != null
                && texts().contains("Buchhandlung Seitenweise"));
        assertFalse(texts().contains("Trattoria Da Marco"));
    }

    @Test
    public void sortReordersList() throws InterruptedException {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_sort, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView options = ((AlertDialog) dialog).getListView();
        // By distance the Trattoria comes first; A to Z puts the Café before it.
        options.performItemClick(null, 1, 0);
        waitFor(() -> {
            List<String> texts = texts();
            int cafe = texts.indexOf("Café Lindenblüte");
            int trattoria = texts.indexOf("Trattoria Da Marco");
            return cafe >= 0 && (trattoria < 0 || cafe < trattoria);
        });
    }
}
