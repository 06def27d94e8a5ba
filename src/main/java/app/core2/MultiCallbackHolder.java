/*
 * Holds four untyped references whose meaning depends on which interface method runs, and each
 * method casts them to its own types. onCancel ends a cancelled fragment view animation. onFailure
 * turns a ResolvableApiException from location lookup into a launched resolution intent.
 * attachCompleter stores a capture session's future completer. A holder built with arguments meant
 * for another method fails with ClassCastException only when the wrong method is called.
 */
package app.core2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import app.coupon.ui.EventViewModel;
import app.location.LocationHelper;
import de.elvano.mgmobile.R;
import app.ui.SnackbarMessage;

import java.util.List;

import app.compat2.cf;

public final class MultiCallbackHolder implements CallbackToFutureAdapter.Resolver, CancellationSignal.OnCancelListener, OnFailureListener {
    /**
     * This is the View for onCancel, the LocationHelper for onFailure and the b2_2 session for
     * attachCompleter; the other three fields vary the same way.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public MultiCallbackHolder(Object primary, Object secondary, Object tertiary, Object quaternary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final void onCancel() {
        View view = (View) this.primary;
        androidx.fragment.app.l_2 effectsController = (androidx.fragment.app.l_2) this.secondary;
        d.h0_2 animationInfo = (androidx.fragment.app.g_2) this.tertiary;
        androidx.fragment.app.i1_2 operation = (androidx.fragment.app.i1_2) this.quaternary;
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2.m(effectsController, "this$0");
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2.m(animationInfo, "$animationInfo");
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2.m(operation, "$operation");
        // Steps run in a fixed order: the view's animation is cleared, its transition is ended on
        // the controller's a, and only then is b called on the animation info.
        view.clearAnimation();
        effectsController.a.endViewTransition(view);
        animationInfo.b();
        // The message is built only when verbose logging is on.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animation from operation " + operation + " has been cancelled.");
        }
    }

    @Override
    public final void onFailure(Exception e) {
        LocationHelper locator = (LocationHelper) this.primary;
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.secondary;
        Activity activity = (Activity) this.tertiary;
        EventViewModel eventViewModel = (EventViewModel) this.quaternary;
        // getClass() only forces a null check, so a null locator throws before the exception is
        // examined.
        locator.getClass();
        // Exceptions of any other type are ignored without a message or log.
        if (e instanceof ResolvableApiException) {
            try {
                ResolvableApiException apiException = (ResolvableApiException) e;
                // With a launcher, the resolution goes through the activity result API and the
                // method returns. Without one, it falls back to startIntentSenderForResult with
                // request code 30, so the result reaches that activity's onActivityResult under
                // code 30.
                if (launcher != null) {
                    PendingIntent pendingIntent = apiException.getResolution();
                    com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2.m(pendingIntent, "pendingIntent");
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2.l(intentSender, "pendingIntent.intentSender");
                    launcher.launch(new IntentSenderRequest.Builder(intentSender).build());
                    return;
                }
                activity.startIntentSenderForResult(apiException.getResolution().getIntentSender(), 30, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException sendException) {
                eventViewModel.postEvent(new SnackbarMessage(R.string.search_use_current_position_error));
                Log.w(locator.tag, "getLocation: ResolvableApiException could not be resolved.", sendException);
            }
        }
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) throws r.f_2, y.e0_2 {
        b2_2 session = (b2_2) this.primary;
        List list = (List) this.secondary;
        r.n_2 wrapper = (r.n_2) this.tertiary;
        s.v_2 configuration = (s.v_2) this.quaternary;
        // Every step runs under session.a: o(list), the check that no completer is stored yet,
        // storing the completer in i, and the call on wrapper.a.
        synchronized (session.a) {
            session.o(list);
            cf.f("The openCaptureSessionCompleter can only set once!", session.i == null);
            // The completer is stored only after cf.f has been given the condition that i is still
            // null.
            session.i = completer;
            ((r6.a_2) wrapper.a).t(configuration);
            // CallbackToFutureAdapter uses this returned string as the future's debug label.
            return "openCaptureSession[session=" + session + "]";
        }
    }
}
