package de.elvano.mgmobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;

import de.elvano.mgmobile.ui.partner.PartnerManualDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The partner job: a customer's code typed into the manual input dialog is looked up on the server
 * (coupon/getbycode) and opens the coupon view with the coupon and its owner.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(18080);
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("preferences_user_search_name", "Leipzig")
                .putBoolean(app.getString(R.string.preferences_main_already_showed_init_for_location_key), true)
                .commit();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    @Test
    public void typedCodeOpensItsCoupon() throws Exception {
        MainActivity activity = (MainActivity) StartApp.start(MainActivity.class.getName());
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_partner, 0);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.nav_partner);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_manual_input));
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getFragments();
        PartnerManualDialogFragment dialog = (PartnerManualDialogFragment) shown.get(shown.size() - 1);
        dialog.binding.textEdit.setText("40998877665544");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> nav.getCurrentDestination().getId() == R.id.nav_coupon_view);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = StartApp.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Trattoria Da Marco"));
        assertTrue(texts.toString(), texts.contains("Erika Mustermann"));
        assertTrue(texts.toString(), texts.contains("40998877665544"));
    }
}
