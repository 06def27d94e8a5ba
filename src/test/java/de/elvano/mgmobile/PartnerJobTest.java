/*
 * Runs the partner screen of MainActivity under Robolectric against a StubServer on port 18080.
 * Setup stores a search place, marks the initial location prompt as already shown and grants the
 * camera permission. The scan test writes a grayscale frame of the coupon's code into the cache
 * directory before opening the screen, and the typed test enters the same code in the manual
 * dialog. Both end in assertCouponViewShows, which waits for navigation to the coupon view and
 * then searches every text in the view tree. The permission test denies the camera, answers the
 * request itself and checks both the explanation dialog and that the partner destination was left.
 */
package de.elvano.mgmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;

import coupon.view.CouponViewModel;

import de.elvano.mgmobile.ui.partner.PartnerManualDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The partner job: a customer's code, filmed by the camera or typed into the manual input dialog, is
 * looked up on the server (coupon/getbycode) and opens the coupon view with the coupon and its
 * owner; without the camera permission the partner screen stays closed and its reason is explained.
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
        // Granted for every test; withoutCameraPermissionTheExplanationShows revokes it for
        // itself.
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
            // Unlike idle(), idleFor also advances the looper clock by 25 ms each round, so
            // delayed posts fall due as the wait goes on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /** Starts the app and opens the partner screen from the drawer. */
    private static MainActivity openPartner() {
        // StartApp.start builds the activity from its class name, the drawer action then navigates
        // to the partner destination, and idle lets that navigation run.
        MainActivity activity = (MainActivity) StartApp.start(MainActivity.class.getName());
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_partner, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static NavController nav(MainActivity activity) {
        // The NavController is read fresh on each call, so its current destination reflects the
        // latest navigation.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private static void assertCouponViewShows(MainActivity activity) throws InterruptedException {
        // After navigation reaches the coupon view, one more idle lets its views fill before the
        // texts are collected.
        waitFor(() -> nav(activity).getCurrentDestination().getId() == R.id.nav_coupon_view);
        shadowOf(Looper.getMainLooper()).idle();
        // All texts of the decor view are gathered; the three expected strings are the coupon's
        // place, its owner and the code, and the whole list is printed if an assertion fails.
        List<String> texts = StartApp.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Trattoria Da Marco"));
        assertTrue(texts.toString(), texts.contains("Erika Mustermann"));
        assertTrue(texts.toString(), texts.contains("40998877665544"));
    }

    @Test
    public void scannedCodeOpensItsCoupon() throws Exception {
        // The camera films the coupon's code as the coupon view draws it.
        Bitmap code = CouponViewModel.createCodeBitmap(300, 300, "40998877665544", true);
        // The frame is a binary PGM (P5): an ASCII header with width, height and maximum 255, then
        // one byte per pixel in row order.
        int width = code.getWidth();
        int height = code.getHeight();
        int[] pixels = new int[width * height];
        code.getPixels(pixels, 0, width, 0, 0, width, height);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.writeBytes(("P5 " + width + " " + height + " 255\n").getBytes(StandardCharsets.US_ASCII));
        for (int pixel : pixels) {
            // pixel & 0xff keeps the lowest byte of each ARGB int, the blue channel, which is
            // taken as the gray value.
            frame.write(pixel & 0xff);
        }
        // The frame must be written before openPartner so it is in the cache directory when the
        // partner screen starts.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera_frame.pgm").toPath(), frame.toByteArray());

        MainActivity activity = openPartner();
        // The scan starts from the partner destination, which the drawer action must already have
        // reached.
        assertEquals(R.id.nav_partner, nav(activity).getCurrentDestination().getId());
        assertCouponViewShows(activity);
    }

    @Test
    public void withoutCameraPermissionTheExplanationShows() {
        Application app = RuntimeEnvironment.getApplication();
        // The camera is denied and a rationale is marked as due before the partner screen opens.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        MainActivity activity = openPartner();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The activity requests with code 10, and the test answers that same code with a denial,
        // because Robolectric does not answer permission requests by itself.
        assertEquals(10, request.requestCode);
        activity.onRequestPermissionsResult(10, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must show the explanation text, and navigation must no longer rest on
        // the partner destination.
        assertTrue(StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.partner_use_camera_explanation_text)));
        assertNotEquals(R.id.nav_partner, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void typedCodeOpensItsCoupon() throws Exception {
        MainActivity activity = openPartner();
        // Waits until the partner destination is current, because its options menu offers the
        // manual input item.
        waitFor(() -> nav(activity).getCurrentDestination().getId() == R.id.nav_partner);
        shadowOf(Looper.getMainLooper()).idle();

        // The manual input action must be found and handled by the activity's menu.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_manual_input));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is added to the nav host's child fragment manager, and the last
        // fragment there is taken as the dialog just shown.
        List<Fragment> shown = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getFragments();
        PartnerManualDialogFragment dialog = (PartnerManualDialogFragment) shown.get(shown.size() - 1);
        // The code is typed through the dialog's binding, and the positive button then submits it.
        dialog.binding.textEdit.setText("40998877665544");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertCouponViewShows(activity);
    }
}
