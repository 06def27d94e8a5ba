/*
 * One adapter class implements many unrelated callback interfaces. Each instance wraps one object
 * in target, and each interface method casts target to the single type it expects, so an instance
 * only works for the methods that match the object it was built with. kind records which
 * constructor applied and also picks the branch taken in the two menu callbacks. Static helpers,
 * which need no instance, check a package's single signing certificate against KnownCertificates
 * and keep one process-wide instance built from the application context.
 */
package app.google.verify;

import android.content.ClipData;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.o0_2;
import androidx.fragment.app.x_2;
import androidx.fragment.app.z_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.compat.FragmentState;

import g3.HashCombiner;

import i.MenuCallback;
import i.SubMenuImpl;

import ic.DefaultOptions;

import j.FontRequest;

import j1.InsetsImpl;
import j1.InsetsListener;
import j1.WindowInsetsState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import k1.AccessibilityCommand;

import app.compat2.Logger;
import app.compat2.ProfileInstallerDelegate;

import app.core2.CallbackAdapter;
import app.core2.CaptureSession;
import app.core2.SessionStates;
import app.core2.SynchronizedSession;

import w.ContextDrawables;

import y.ConnectionManager;
import y.QuirkSet;
import y.SearchFragmentBindingBase;

public class MultiAdapter implements MenuCallback, b0.FutureCallback, SearchFragmentBindingBase, InsetsListener, m.Mapper, androidx.activity.result.c_2, AccessibilityCommand, h3.DismissCallback, x3.FontProvider, ic.ResponseAdapter {
    /**
     * Set once by initialize while the class lock is held.
     */
    public static MultiAdapter sInstance;

    /**
     * In onCloseMenu and onOpenSubMenu, 1 means a FragmentState target and any other value means
     * an OverflowPresenter target. Each constructor sets its own value.
     */
    public int kind;

    public Object target;

    public MultiAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only the first call runs ProviderInitializer.init and creates sInstance. Later calls return
     * without effect, even when they pass a different context.
     */
    public static void initialize(Context context) {
        ContextDrawables.checkNotNull(context);
        synchronized (MultiAdapter.class) {

            if (sInstance == null) {
                ProviderInitializer.init(context);
                sInstance = new MultiAdapter(context);
            }

        }

    }

    /**
     * Returns the first entry of validCerts, in argument order, that equals the package's signing
     * certificate, or null if none does. A missing signatures array, or any count other than
     * exactly one, gives null, so packages with several signers never match. Each trusted entry's
     * equals is called with a SignatureCertificate built from the signature bytes.
     */
    public static final GoogleCertificate matchCertificate(PackageInfo pkg, GoogleCertificate... validCerts) {
        Signature[] sig = pkg.signatures;
        if (sig == null) {
            return null;
        }
        if (sig.length != 1) {

            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;

        }
        SignatureCertificate sigCert = new SignatureCertificate(pkg.signatures[0].toByteArray());
        for (GoogleCertificate trustedCert : validCerts) {
            if (trustedCert.equals(sigCert)) {
                return trustedCert;
            }
        }

        return null;
    }

    public static final boolean isGooglePackage(PackageInfo pkg) {

        boolean allowAllCerts;

        // Example: com.google.android.gms installed without FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP
        // gets allowAllCerts false and is checked only against certificates[0]. Any other package
        // name skips the flag test.
        if (pkg != null
                && ("com.android.vending".equals(pkg.packageName) || "com.google.android.gms".equals(pkg.packageName))) {

            // Play Store and Play services accept every known certificate only as (updated) system apps
            ApplicationInfo appInfo = pkg.applicationInfo;
            // Either flag is enough.
            allowAllCerts = appInfo != null && (appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;

        } else {

            allowAllCerts = true;
        }

        // A null package or a null signatures array returns false before any matching is tried.
        return pkg != null && pkg.signatures != null
                && (allowAllCerts
                        ? matchCertificate(pkg, KnownCertificates.certificates)
                        : matchCertificate(pkg, KnownCertificates.certificates[0])) != null;
    }

    @Override
    public final void onCompleted() {
    }
    /**
     * Each option method here passes this adapter to the matching HashCombiner static helper, so
     * the lookup logic lives in HashCombiner.
     */
    @Override
    public final Object retrieveOption(y.ConfigOption option) {

        return HashCombiner.retrieveOption(this, option);

    }
    @Override
    public final void onFailure(Throwable th) {

        // Runs entirely under the session's sessionLock. The opener's SynchronizedSession is
        // stopped on every failure, whatever the current state.
        synchronized (((CaptureSession) this.target).sessionLock) {

            ((SynchronizedSession) ((CaptureSession) this.target).opener.impl).stop();
            int state = SessionStates.ordinal(((CaptureSession) this.target).state);
            // Only states whose ordinal is 3, 5 or 6 are closed here, and a CancellationException
            // never triggers finishClose. In every other case the session stays in whatever state
            // the stop leaves it.
            if ((state == 3 || state == 5 || state == 6) && !(th instanceof CancellationException)) {

                Logger.warn("CaptureSession", "Opening session with fail ".concat(SessionStates.name(((CaptureSession) this.target).state)), th);
                ((CaptureSession) this.target).finishClose();

            }

        }

    }
    @Override
    public final Object retrieveOptionWithPriority(y.ConfigOption option, y.OptionPriority priority) {


        return HashCombiner.retrieveOptionWithPriority(this, option, priority);

    }
    public final void collectTextViews(ArrayList arrayList, CharSequence charSequence) {


        ((Toolbar) this.target).findViewsWithText(arrayList, charSequence, 2);


    }
    @Override
    public final Type responseType() {
        return (Type) this.target;
    }
    @Override
    public final Set listOptions() {
        return HashCombiner.listOptions(this);
    }
    @Override
    public final Object adapt(DefaultOptions config) {

        // The returned object is the same ResultListener that is handed to the enqueued
        // ProviderRequest, together with this adapter and the value 1.
        ic.ResultListener result = new ic.ResultListener(config);

        config.enqueue(new ic.ProviderRequest(this, 1, result));

        return result;

    }
    @Override
    public final Object retrieveOptionOrDefault(y.ConfigOption option, Object obj) {

        return HashCombiner.retrieveOptionOrDefault(this, option, obj);

    }
    /**
     * target must be a ProfileInstallerDelegate. All signatures of the provider's package go into
     * one inner list, which is wrapped in a singleton outer list, so FontRequest receives one
     * certificate set holding all of them. Example: two signatures give [[sigA, sigB]].
     */
    public final FontRequest buildFontRequest(ProviderInfo providerInfo, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        String authority = providerInfo.authority;
        String packageName = providerInfo.packageName;
        Signature[] signatures = ((ProfileInstallerDelegate) target).getSignatures(packageManager, packageName);
        ArrayList arrayList = new ArrayList();
        for (Signature signature : signatures) {
            arrayList.add(signature.toByteArray());
        }
        return new FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(arrayList));
    }

    @Override
    public final Set getPriorities(y.ConfigOption option) {

        return HashCombiner.getPriorities(this, option);

    }
    @Override
    public final y.OptionPriority getOptionPriority(y.ConfigOption option) {

        return HashCombiner.getOptionPriority(this, option);

    }
    public final View getChildAt2(int index) {
        return ((Toolbar) this.target).getChildAt(index);
    }
    @Override
    public final Object apply(Object obj) {

        Object registry;
        x_2 fragment = (x_2) this.target;
        z_2 host = fragment.g0;

        if (host instanceof androidx.activity.result.i_2) {

            registry = host.e.l;

        } else {

            registry = fragment.Z().l;

        }
        return registry;

    }
    public final int getChildCount2() {
        return ((Toolbar) this.target).getChildCount();
    }
    @Override
    public final void onCloseMenu(i.MenuModel menu, boolean allMenusAreClosing) {

        // kind 1 hands the menu to FragmentState.checkCloseActionMenu and stops there. Every other
        // kind treats target as an OverflowPresenter.
        switch (this.kind) {


            case 1:
                FragmentState fragmentState = (FragmentState) this.target;
                fragmentState.checkCloseActionMenu(menu);
                return;

            default:


                // Closing a submenu first closes its root menu, passing false. After that the
                // presenter's callback, if there is one, is told about the original menu.
                if (menu instanceof SubMenuImpl) {

                    menu.getRootMenu().close(false);

                }
                MenuCallback callback = ((j.OverflowPresenter) this.target).callback;

                if (callback != null) {

                    callback.onCloseMenu(menu, allMenusAreClosing);

                }

        }

    }
    @Override
    public final void onDismiss() {

        h3.DragDismissView dragDismissView = (h3.DragDismissView) this.target;

        int state = h3.DragDismissView.DEFAULT_STATE;
        dragDismissView.dismiss(true);

    }
    public final CharSequence getNavigationDescription() {
        return ((Toolbar) this.target).getNavigationContentDescription();
    }
    public final Drawable getNavigationIcon2() {
        return ((Toolbar) this.target).getNavigationIcon();
    }
    @Override
    public final void onSuccess(Object obj) {
    }
    public final void setNavigationDescription(CharSequence charSequence) {


        ((Toolbar) this.target).setNavigationContentDescription(charSequence);

    }
    @Override
    public final boolean perform(View view) {

        // Steps one page back from the pager passed in; for example, page 3 requests page 2. The
        // move is applied to the target's viewPager only when its g0 flag is set, and true is
        // returned either way.
        int currentItem = ((ViewPager2) view).getCurrentItem() - 1;
        ViewPager2 viewPager2 = ((d3.PagerAccessibility) this.target).viewPager;

        if (viewPager2.g0) {


            viewPager2.b(currentItem);


        }
        return true;

    }
    @Override
    public final void m(Object obj) {
        androidx.activity.result.b_2 result = (androidx.activity.result.b_2) obj;
        o0_2 fragmentManager = (o0_2) this.target;
        // pollFirst removes the oldest launch entry, so results pair with launches first in, first
        // out. An entry is used up even when its fragment can no longer be found.
        androidx.fragment.app.k0_2 launchedInfo = (androidx.fragment.app.k0_2) fragmentManager.D.pollFirst();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }

        h.FragmentRegistry registry = fragmentManager.c;
        String who = launchedInfo.a;
        // The entry's who string is looked up in the manager's registry. An unknown fragment only
        // logs a warning, so its result is dropped.
        x_2 fragment = registry.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }

        fragment.H(launchedInfo.b, result.a, result.b);
    }
    @Override
    public final void accept(Object obj) {

        a0.ObjectValidator.validate(obj);
        throw null;

    }
    @Override
    public final boolean containsOption(y.ConfigOption option) {

        return HashCombiner.containsOption(this, option);

    }
    @Override
    public final boolean onOpenSubMenu(i.MenuModel menu) {

        // For kind 1 the menu goes to the window callback with feature id 108, and the method
        // returns true even when there is no callback. Other kinds return the presenter callback's
        // answer, or false.
        switch (this.kind) {


            case 1:

                Window.Callback callback = ((FragmentState) this.target).window.getCallback();


                if (callback != null) {

                    callback.onMenuOpened(108, menu);

                }

                break;

            default:


                j.OverflowPresenter presenter = (j.OverflowPresenter) this.target;

                // The presenter's own menu returns false. Any other menu is cast to SubMenuImpl,
                // and its item id is stored in openSubMenuId before the callback is asked.
                if (menu != presenter.menu) {


                    presenter.openSubMenuId = ((SubMenuImpl) menu).item.id;
                    MenuCallback presenterCallback = presenter.callback;

                    if (presenterCallback != null) {

                        return presenterCallback.onOpenSubMenu(menu);

                    }

                }
                return false;

        }
        return true;

    }
    @Override
    public final void findOptions(CallbackAdapter callbackAdapter) {

        HashCombiner.findOptions(this, callbackAdapter);

    }
    @Override
    public final WindowInsetsState onApplyInsets(View view, WindowInsetsState insets) {


        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;

        // Nothing happens when the new insets equal those stored in d0, so repeated identical
        // dispatches cause no relayout.
        if (!i1.Equality.equal(coordinatorLayout.d0, insets)) {

            coordinatorLayout.d0 = insets;
            // Example: a top system-window inset of 24 sets e0 true and keeps drawing on. A top
            // inset of 0 with no background sets e0 false and willNotDraw true.
            boolean drawStatusBar = true;

            if (insets.getSystemWindowInsetTop() <= 0) {

                drawStatusBar = false;

            }
            coordinatorLayout.e0 = drawStatusBar;


            coordinatorLayout.setWillNotDraw(!drawStatusBar && coordinatorLayout.getBackground() == null);

            InsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {

                int childCount = coordinatorLayout.getChildCount();

                for (int index = 0; index < childCount; index++) {


                    View childAt = coordinatorLayout.getChildAt(index);

                    WeakHashMap registry = j1.ViewState.registry;
                    if (j1.ViewFlags.fitsSystemWindows(childAt)) {

                        if (((x0.ChildLayoutParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {


                            break;


                        }

                    }
                }


            }
            // Every change of insets ends in requestLayout, and the insets object is returned as
            // it was received.
            coordinatorLayout.requestLayout();

        }
        return insets;

    }
    @Override
    public final ConnectionManager getConfig() {
        return (ConnectionManager) this.target;
    }

    /**
     * kind 0. Holds the application context rather than the caller's; initialize builds the
     * singleton through this constructor.
     */
    public MultiAdapter(Context context) {

        this.kind = 0;

        this.target = context.getApplicationContext();

    }

    /**
     * kind 21. target is the group's ViewGroupOverlay, not the group itself.
     */
    public MultiAdapter(ViewGroup group) {

        this.kind = 21;
        this.target = group.getOverlay();

    }

    /**
     * kind 5. target is the CameraQuirk's value, or null when quirkSet has no CameraQuirk.
     */
    public MultiAdapter(QuirkSet quirkSet) {


        this.kind = 5;
        t.CameraQuirk quirk = (t.CameraQuirk) quirkSet.get(t.CameraQuirk.class);
        if (quirk == null) {


            this.target = null;

        } else {


            this.target = quirk.value;

        }

    }

    /**
     * Example: MultiAdapter(3) ends with kind 6 and the DeviceQuirk from DeviceQuirks as target.
     * MultiAdapter(18) keeps kind 18 and a null target.
     */
    public MultiAdapter(int kind) {

        this.kind = kind;

        // every kind except 18 wraps the device quirk
        if (kind != 18) {

            this.target = t.DeviceQuirks.quirks.get(t.DeviceQuirk.class);
            this.kind = 6;

        }

    }
    /**
     * kind 10. API 28 and above get an androidx.emoji2.text.d_2 target; older levels get a c_2.
     */
    public MultiAdapter() {

        this.kind = 10;
        if (Build.VERSION.SDK_INT >= 28) {


            this.target = new androidx.emoji2.text.d_2();


        } else {


            this.target = new androidx.emoji2.text.c_2();

        }

    }
    /**
     * kind 9. API 31 and above build a ContentInfoBuilderPlatform and older levels a
     * ContentInfoBuilderCompat, both from the same clip and source.
     */
    public MultiAdapter(ClipData clipData, int source) {
        this.kind = 9;
        if (Build.VERSION.SDK_INT >= 31) {
            this.target = new j1.ContentInfoBuilderPlatform(clipData, source);
        } else {
            this.target = new j1.ContentInfoBuilderCompat(clipData, source);
        }
    }
    public MultiAdapter(SwipeDismissBehavior swipeDismissBehavior) {

        this.kind = 22;
        // getClass() makes a null behaviour fail here with a NullPointerException before any field
        // is written.
        swipeDismissBehavior.getClass();


        // swipe alpha fractions clamped to [0, 1]
        float alphaStart = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.g = alphaStart;
        // Both constants already lie in [0, 1], so the clamps leave 0.1 and 0.6 unchanged.
        swipeDismissBehavior.h = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.e = 0;

    }
}
