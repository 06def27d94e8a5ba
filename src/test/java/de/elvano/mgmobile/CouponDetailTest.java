package de.elvano.mgmobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CouponDetailBinding;

import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferencesProvider;
import stubserver.StubServer;

/**
 * The coupon detail screen, opened from the coupon lists, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailTest {

    private StubServer server;
    private MainActivity main;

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
        main = (MainActivity) StartApp.start(MainActivity.class.getName());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main looper, frames included, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private List<String> texts() {
        return StartApp.texts(shown().getView());
    }

    /** Taps the row of the coupon in the shown list and waits for its detail screen. */
    private CouponDetailFragment open(String name) throws InterruptedException {
        waitFor(() -> main.findViewById(R.id.coupon_overview_list) != null && texts().contains(name));
        RecyclerView list = main.findViewById(R.id.coupon_overview_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
            }
        }
        waitFor(() -> shown() instanceof CouponDetailFragment && texts().contains(name)
                && ((CouponDetailFragment) shown()).viewModel.getDetailLiveData().d() != null);
        return (CouponDetailFragment) shown();
    }

    private static CouponDetailBinding binding(CouponDetailFragment detail) {
        return DataBindingUtil.getBinding(detail.getView());
    }

    @Test
    public void couponFromListOpensWithNameTextsAndSpecialties() throws Exception {
        CouponDetailFragment detail = open("Trattoria Da Marco");
        waitFor(() -> texts().contains("Italienische Küche mit Holzofenpizza und hausgemachter Pasta."));
        assertTrue(texts().contains("Mo–So 12–23 Uhr"));
        assertTrue(texts().contains("Zwei Hauptgerichte zum Preis von einem"));
        assertFalse(texts().contains("Pizza"));
        // The specialties show as icons; their title opens their names.
        binding(detail).specialtiesTitle.performClick();
        waitFor(() -> texts().containsAll(List.of("Italienisch", "Pizza", "Pasta")));
    }
}
