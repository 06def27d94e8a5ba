/*
 * Registers a FragmentState with the platform back dispatcher by wrapping it in a u_2 built with
 * 1. The caller must keep the returned wrapper, since only that object can later be passed to
 * unregister. Dispatcher and callback are typed Object and cast on use.
 */
package app.compat;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

/**
 * Helpers for the platform's {@link OnBackInvokedDispatcher}.
 */
public abstract class OnBackInvokedCompat {

	public static OnBackInvokedDispatcher getOnBackInvokedDispatcher(final Activity activity) {
		return activity.getOnBackInvokedDispatcher();
	}

	public static OnBackInvokedCallback registerOnBackInvokedCallback(
			final Object dispatcher, final FragmentState callback) {
		// Fails with NullPointerException before any wrapper is built or registered.
		Objects.requireNonNull(callback);
		final androidx.activity.u_2 target = new androidx.activity.u_2(callback, 1);
		androidx.activity.o_2.n((OnBackInvokedDispatcher) dispatcher, target);
		return target;
	}

	public static void unregisterOnBackInvokedCallback(
			final Object dispatcher, final Object callback) {
		((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
	}

}
