package de.elvano.mgmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.StubServer;

/**
 * The app's own background work: the connection watch with its no-connection dialog, the version
 * check.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    private StubServer server;

    @After
    public void stopServer() {
        System.clearProperty("stubserver.seed");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void noConnectionDialogRetriesAndTheVersionCheckFollows() throws Exception {
        MainActivity main = HelpContactSettingsTest.startConfigured();
        HelpContactSettingsTest.waitFor(() -> main.activityHelper != null && main.activityHelper.dialog.isShowing());
        AlertDialog noConnection = main.activityHelper.dialog;

        // The server comes back, and it no longer supports the app's version.
        Path seed = Files.createTempFile("seed", ".json");
        Files.writeString(seed, Files.readString(Paths.get("stubs/server/seed.json"))
                .replace("\"min\": \"5.0.0\"", "\"min\": \"6.0.0\""));
        System.setProperty("stubserver.seed", seed.toString());
        server = StubServer.start(StubServer.DEFAULT_PORT);
        noConnection.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.announceNetwork(main);
        HelpContactSettingsTest.waitFor(() -> !noConnection.isShowing() && ShadowDialog.getLatestDialog() != noConnection);
        // The update dialog carries the server's message.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(StartApp.texts(update.getWindow().getDecorView()).toString().contains("nicht mehr unterstützt"));
    }
}
