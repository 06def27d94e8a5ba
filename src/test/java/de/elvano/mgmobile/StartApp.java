package de.elvano.mgmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import preferences.AppPreferencesProvider;
import stubserver.StubServer;

/**
 * Starts the app as its host does: the stand-in backend on its port, then the Activity the
 * launcher names (or the declared Activity given as argument) under Robolectric. Prints the texts of
 * the screen that shows and writes a PNG of it.
 *
 * <p>Arguments: [activity class] [png file]; without them the launcher's Activity and
 * target/start-screen.png.
 */
public final class StartApp {

    static final String ACTIVITY_PROPERTY = "startapp.activity";
    static final String PNG_PROPERTY = "startapp.png";

    private StartApp() {
    }

    public static void main(String[] args) {
        if (args.length > 0 && !args[0].isEmpty()) {
            System.setProperty(ACTIVITY_PROPERTY, args[0]);
        }
        System.setProperty(PNG_PROPERTY, args.length > 1 ? args[1] : "target/start-screen.png");
        StubServer server = null;
        try {
            server = StubServer.start(StubServer.DEFAULT_PORT);
        } catch (UncheckedIOException e) {
            // Another stand-in server already listens on the port the app's settings name.
            System.out.println("Port " + StubServer.DEFAULT_PORT + " is in use; the app talks to the server there.");
        }
        Result result;
        try {
            result = JUnitCore.runClasses(Launch.class);
        } finally {
            if (server != null) {
                server.stop();
            }
        }
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The host's part, run in Robolectric's Android environment.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Launch {

        @Test
        public void launch() throws IOException, InterruptedException {
            Activity activity = start(System.getProperty(ACTIVITY_PROPERTY));
            // As a user would, waits a few seconds for the screen's answers, and follows a screen
            // that moves on by itself after a while (the older screens' splash) to the next one.
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = activity.isFinishing() ? shadowOf(activity.getApplication()).getNextStartedActivity() : null;
                if (next != null) {
                    activity = StartApp.launch(next);
                    end = System.currentTimeMillis() + 3000;
                }
            }
            System.out.println("Screen: " + activity.getClass().getName());
            for (String text : texts(activity.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            File png = new File(System.getProperty(PNG_PROPERTY, "target/start-screen.png"));
            writePng(activity.getWindow().getDecorView(), png);
            System.out.println("PNG: " + png.getAbsolutePath());
        }
    }

    /**
     * Starts the Activity with the class name, or the launcher's Activity when it is null, with
     * the dev-server settings on (the app's and the older screens'); an Activity that finishes at
     * once and starts another is followed to the one that shows.
     *
     * @return the Activity that shows
     */
    static Activity start(String activityClassName) {
        Application app = RuntimeEnvironment.getApplication();
        // The device's network reaches the internet, as a host's network does.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.preferences_main_use_dev_server_key), true)
                .putBoolean("useDevServer", true).commit();
        Intent intent = activityClassName != null
                ? new Intent().setClassName(app, activityClassName)
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        for (int i = 0; i < 5 && activity.isFinishing(); i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = launch(next);
        }
        return activity;
    }

    /**
     * Starts as {@link #start} on a device past its first start: the search place Berlin chosen and
     * the location step done.
     */
    static Activity startInBerlin(String activityClassName) {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(AppPreferencesProvider.SEARCH_NAME_KEY, "Berlin")
                .putFloat(app.getString(R.string.preferences_user_search_lat), 52.52f)
                .putFloat(app.getString(R.string.preferences_user_search_long), 13.405f)
                .putBoolean(app.getString(R.string.preferences_main_already_showed_init_for_location_key), true)
                .commit();
        return start(activityClassName);
    }

    static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> activityClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            announceNetwork(activity);
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Activity not found: " + intent.getComponent(), e);
        }
    }

    /**
     * Does what Android does for a newly registered default network callback: tells it once that
     * the active network is available.
     */
    static void announceNetwork(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (ANNOUNCED.add(callback)) {
                callback.onAvailable(connectivity.getActiveNetwork());
            }
        }
    }

    private static final Set<ConnectivityManager.NetworkCallback> ANNOUNCED =
            Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * @return the texts of the shown text views below the view, in layout order
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void writePng(View view, File png) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
