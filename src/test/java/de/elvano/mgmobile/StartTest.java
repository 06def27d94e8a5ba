/*
 * Drives a fresh install under Robolectric from the launcher through the location, permission and
 * information screens to the main screen, against a stub server that is started before each test
 * and stopped after it on the default port. Each screen change is taken from the intent the
 * previous Activity started: it is checked against the expected class and then launched with
 * StartApp.launch. Work that finishes later, such as suggestions or server answers, is awaited
 * with waitFor, which idles the main looper between short sleeps so that posted results arrive.
 */
package de.elvano.mgmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * A fresh install started from the launcher: the location step, the permission and information
 * steps, then the drawer with the coupon overview loaded from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherStartReachesOverviewWithServerCoupons() throws InterruptedException {
        Activity activity = StartApp.start(null);
        assertEquals(InitActivity.class, activity.getClass());

        // The city typed into the location step, chosen from the geo database's suggestions.
        AutoCompleteTextView city = ((InitActivity) activity).binding.rowLayout.autoCompleteField;
        city.setText("Berlin");
        // The suggestions arrive later, so this polls until the adapter holds at least one entry.
        // The setText above is what starts the lookup.
        waitFor(() -> city.getAdapter() != null && city.getAdapter().getCount() > 0);
        // Opening the drop-down, selecting entry 0 and completing it picks the first suggestion
        // the way a tap would. The next call then requires InitPermissionActivity to have been
        // started.
        city.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        city.setListSelection(0);
        city.performCompletion();
        activity = next(InitPermissionActivity.class);
        ((InitPermissionActivity) activity).initOnClick(null);
        activity = next(InitInformationActivity.class);
        textView(activity, "Los geht's").performClick();
        Activity main = next(MainActivity.class);

        assertNotNull(main.findViewById(R.id.nav_view));
        // Polls the visible texts until this name shows, which happens once the coupon overview
        // has been filled from the stub server's answer.
        waitFor(() -> StartApp.texts(main.getWindow().getDecorView()).contains("Trattoria Da Marco"));
        RecyclerView list = main.findViewById(R.id.coupon_overview_list);
        assertTrue(list.getAdapter().getItemCount() > 1);
    }

    /**
     * Idles the looper first so that an Activity start posted by a click handler is recorded. If
     * nothing was started, getNextStartedActivity gives null and getComponent throws, which fails
     * the test.
     */
    private static Activity next(Class<? extends Activity> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return StartApp.launch(intent);
    }

    private static View textView(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        return view;
    }

    /**
     * Searches depth first and returns the first match in child order. Unlike StartApp.collect, it
     * does not skip views that are not visible.
     */
    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Tries at most 200 times with 50 ms sleeps, about 10 seconds, then evaluates the condition
     * once more and fails the test if it is still false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
