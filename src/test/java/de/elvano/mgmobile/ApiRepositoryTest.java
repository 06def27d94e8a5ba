package de.elvano.mgmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.lifecycle.e0_2;

import api.repository.CouponViewModel;
import api.repository.LoginTask;
import app.core2.CouponListCallback;
import app.coupon2.OfferKind;
import app.search.model.SearchFormModel;
import app.ui.SnackbarMessage;
import de.elvano.mgmobile.db.tables.CouponTable;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;

/**
 * The app's API repository against the stand-in server: a login that stores the session, then
 * a list that needs it; and a wrong password, whose error reaches the login's result.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {

    private StubServer server;
    private CouponViewModel repository;

    @Before
    public void start() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.preferences_main_use_dev_server_key), true).commit();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        repository = (CouponViewModel) app.getAppComponent().apiDelegate.get();
        // As MainActivity does: the repository's requests wait until the network is known.
        app.observeNetwork(repository);
        StartApp.announceNetwork(app);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private SnackbarMessage login(String email, String password) throws InterruptedException {
        e0_2 result = new e0_2();
        repository.executor.execute(new LoginTask(repository, email, password, null, false, result));
        waitFor(() -> result.getValue() != null);
        return (SnackbarMessage) result.getValue();
    }

    @Test
    public void loginStoresSessionForWatchlist() throws InterruptedException {
        assertTrue(login("test@example.org", "geheim123").persistent);
        assertNotNull(repository.oswsId);

        SearchFormModel search = (SearchFormModel) ((MainApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().typeSelectorProvider.get();
        search.state.sortMode.k(OfferKind.WATCHLIST);
        e0_2 page = new e0_2();
        repository.getCouponList(search.state, 15, 1, new CouponListCallback(page, 19));
        waitFor(() -> page.getValue() != null);
        List<Long> ids = new ArrayList<>();
        for (Object coupon : (List<?>) page.getValue()) {
            ids.add(((CouponTable) coupon).id);
        }
        ids.sort(null);
        assertEquals(List.of(104L, 106L), ids);
    }

    @Test
    public void wrongPasswordReachesResult() throws InterruptedException {
        SnackbarMessage message = login("test@example.org", "falsch");
        assertEquals(false, message.persistent);
        assertTrue(message.messageText, message.messageText.length() > 0);
    }
}
