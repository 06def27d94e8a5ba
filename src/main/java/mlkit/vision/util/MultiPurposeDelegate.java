/*
 * One class implements many unrelated callback interfaces and picks its behaviour from the kind
 * code and the target object, which each constructor sets together. Methods that use target cast
 * it to the type their kind expects, so calling one on an instance built for another kind throws
 * ClassCastException. Constructors prepare configs with default target options, SDK-specific
 * insets builders, a big-endian byte reader and layout lists. Other methods clean an SQLite event
 * store, dispatch menu selections and hover delays, apply window insets and dismiss swiped views.
 * Reflective lookups of View.setFrame and mViewFlags are cached in static fields shared by all
 * instances.
 */
package mlkit.vision.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.v_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import camera.CloseableRequest;
import camera.DefaultOptions;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import compat.ErrorFactory;
import app.compat.IncludedLayouts;
import compat.SearchTextBinding;

import config.ConfigHolder;
import config.ConfigImpl;
import config.ConfigKey;
import config.ConfigUtils;
import config.MutableConfig;
import config.ReadableConfig;

import debug.DebugLog;

import dismiss.OnDismissListener;

import dispatch.Closeable;
import dispatch.Dispatcher;

import encoding.Encoding;

import eventstore.SqliteEventStore;
import eventstore.Transaction;

import fonts.FontInfo;

import futures.ListenerCallback;

import graphics.Insets;
import graphics.InsetsListener;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.WeakHashMap;

import layout.ViewConfig;

import menu.FontThreadFactory;
import menu.MenuBuilder;
import menu.MenuEntry;
import menu.MenuItemImpl;
import menu.ScheduleRunnable;

import navigation.NavigationMenuPresenter;
import navigation.ScrimInsetsLayout;

import options.ConfigKeys;

import processing.ActionHolder;

import profile.Registry;
import profile.ResourceCallback;

import quirk.ServiceFactory;
import quirk.ServiceLocator;

import results.ResultListener;

import scroll.ScrollListener;

import app.snackbar.BaseSnackbar;

import swipe.SwipeCallback;

import time.StoreSchemaClock;

import typeface.PreferenceHolder;

import validation.ObjectValidator;

import view.FontRequest;
import view.InsetsBuilder;
import view.InsetsImpl;
import view.InsetsImplApi29;
import view.InsetsImplApi30;
import view.InsetsImplBase;
import view.LifecycleState;
import view.SearchFragmentBindingBase;
import view.ViewCompatUtils;
import view.ViewPropertiesListener;
import view.WindowInsetsCompat;

import widget.MenuCallback;
import widget.MenuInterface;
import widget.MenuPresenterCallback;
import widget.ValueProvider;

public class MultiPurposeDelegate implements
        MenuPresenterCallback,
        MenuCallback,
        MenuInterface,
        ValueProvider,
        ConfigHolder,
        ListenerCallback,
        InsetsListener,
        androidx.databinding.e_2,
        ResourceCallback,
        Transaction,
        SwipeCallback,
        PreferenceHolder,
        ScrollListener,
        ViewPropertiesListener,
        ResultListener {
    /**
     * Set after the first lookup attempt whether or not it succeeded, so a missing method is never
     * searched for again and setFrameMethod simply stays null.
     */
    public static boolean setFrameMethodFetched;
    public static Method setFrameMethod;
    /**
     * Same one-time lookup guard as for setFrame, here for the mViewFlags field.
     */
    public static boolean viewFlagsFieldFetched;
    public static Field viewFlagsField;

    /**
     * Holds a config, insets builder, ByteBuffer, list, field, view, store or SQL string depending
     * on kind; being final, it cannot be swapped after construction.
     */
    public final Object target;
    // selects which of the implemented callbacks this instance serves
    public int kind;

    /**
     * No type check happens here; a target that does not match kind fails only at the first cast
     * in a method.
     */
    public MultiPurposeDelegate(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    /**
     * Kind 9 gets a new mutable config with defaults applied, kind 13 an insets builder for the
     * running SDK, kind 18 no target, and every other kind the ServiceFactory from the locator.
     */
    public MultiPurposeDelegate(int i) {
        this.kind = i;
        switch (i) {
            case 9:
                this.target = MutableConfig.create();
                applyTargetDefaults();
                break;
            case 13:
                int i2 = Build.VERSION.SDK_INT;
                // Checks from the newest level down: API 30 and above gets the API 30 builder, 29
                // the API 29 one, older devices the base builder.
                if (i2 >= 30) {
                    this.target = new InsetsImplApi30();
                } else if (i2 >= 29) {
                    this.target = new InsetsImplApi29();
                } else {
                    this.target = new InsetsImplBase();
                }
                break;
            case 18:
                // With a null target, only methods that never touch target can be used for kind
                // 18.
                this.target = null;
                break;
            default:
                this.target = (ServiceFactory) ServiceLocator.INSTANCE.get(ServiceFactory.class);
                break;
        }
    }

    public MultiPurposeDelegate(Field field) {
        this.kind = 27;
        // getClass makes a null field throw NullPointerException here instead of at a later use.
        field.getClass();
        this.target = field;
    }

    public MultiPurposeDelegate(ByteBuffer byteBuffer) {
        this.kind = 15;
        this.target = byteBuffer;
        // Big-endian order makes readUnsignedInt treat the first byte as most significant; reads
        // and skips share and advance the buffer's position.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public MultiPurposeDelegate(Context context, ViewConfig viewConfig) {
        this.kind = 22;
        this.target = new ArrayList();
        // A disabled view config leaves the list empty.
        if (viewConfig.enabled) {
            ((ArrayList) this.target).add(new IncludedLayouts(context, viewConfig));
        }
    }

    public final long readUnsignedInt() {
        // getInt sign-extends into the long, and the mask keeps only the low 32 bits: bytes FF FF
        // FF FF read as -1 and become 4294967295. The position advances by four.
        return ((ByteBuffer) this.target).getInt() & 4294967295L;
    }

    public final void skip(int i) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        ((Buffer) byteBuffer).position(byteBuffer.position() + i);
    }

    public MultiPurposeDelegate(MutableConfig mutableConfig) {
        this.kind = 9;
        this.target = mutableConfig;
        // A supplied config whose target class is neither unset nor DefaultOptions is rejected
        // here with IllegalArgumentException.
        applyTargetDefaults();
    }

    // Rejects a foreign target class, then sets DefaultOptions as target class and a unique target name if none is set
    private void applyTargetDefaults() {
        ConfigUtils configHolderHelper = (MutableConfig) this.target;
        Class cls = null;

        ConfigKey configKey = ConfigKeys.TARGET_CLASS;
        try {
            // An IllegalArgumentException from retrieveOption is handled the same as an unset
            // option.
            cls = (Class) configHolderHelper.retrieveOption(configKey);
        } catch (IllegalArgumentException unused) {
        }
        // DefaultOptions is written back in both accepted cases, so the target class option is
        // always set afterwards.
        if (cls == null || cls.equals(DefaultOptions.class)) {
            ((MutableConfig) this.target).insertOption(ConfigKeys.TARGET_CLASS, DefaultOptions.class);
            ConfigUtils configHolderHelper2 = (MutableConfig) this.target;
            ConfigKey configKey2 = ConfigKeys.TARGET_NAME;
            Object obj = null;
            try {
                obj = configHolderHelper2.retrieveOption(configKey2);
            } catch (IllegalArgumentException unused2) {
            }
            // An existing name is kept; otherwise one is built as the canonical name of
            // DefaultOptions, a hyphen and a random UUID, so two configs never share a generated
            // name.
            if (obj == null) {
                Object[] objArr = new Object[2];
                objArr[0] = DefaultOptions.class.getCanonicalName();
                objArr[1] = UUID.randomUUID();
                ((MutableConfig) this.target).insertOption(ConfigKeys.TARGET_NAME, String.format("%s-%s", objArr));
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
    }

    public MultiPurposeDelegate(Set set) {
        kind = 0;
        this.target = new HashMap();
        new HashMap();
        Iterator it = set.iterator();
        if (it.hasNext()) {
            ObjectValidator.validate(it.next());
            throw null;
        }
    }

    public MultiPurposeDelegate(WindowInsetsCompat windowInsetsCompat) {
        this.kind = 13;
        int i = Build.VERSION.SDK_INT;
        // Same SDK split as the kind 13 constructor, but the builder starts from the given insets.
        if (i >= 30) {
            this.target = new InsetsImplApi30(windowInsetsCompat);
        } else if (i >= 29) {
            this.target = new InsetsImplApi29(windowInsetsCompat);
        } else {
            this.target = new InsetsImplBase(windowInsetsCompat);
        }
    }

    @Override
    public final ConfigImpl buildConfig() {
        return new ConfigImpl(ConfigUtils.from((MutableConfig) this.target));
    }

    @Override
    public final void onStarted() {
        Registry.CALLBACK.onStarted();
        return;
    }

    @Override
    public final void onResultReceived(int rc, Object data) {
        // The registry callback hears the result first; then the code is stored as the receiver's
        // broadcast result.
        Registry.CALLBACK.onResultReceived(rc, data);
        ((ProfileInstallReceiver) this.target).setResultCode(rc);
    }

    @Override
    public final int getPaddingStart() {
        // Start and end padding both equal the collapsed padding, and width and height both equal
        // the collapsed size, so the collapsed shape is square.
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public final int getPaddingEnd() {
        return getPaddingStart();
    }

    @Override
    public final int getHeight() {
        return getWidth();
    }

    @Override
    public final int getWidth() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(getWidth(), getHeight());
    }

    @Override
    public final ReadableConfig getMutableConfig() {
        return (MutableConfig) this.target;
    }

    @Override
    public final Object construct() {
        // Each call returns a new empty TreeSet, so later elements must be mutually comparable.
        return new TreeSet();
    }

    public final WindowInsetsCompat build() {
        return ((InsetsBuilder) this.target).build();
    }

    @Override
    public final Object execute() {
        // Deletes events older than the clean-up age in one transaction and returns the deleted
        // row count. Example: clock time 100000 and cleanUpAge 30000 remove rows with timestamp_ms
        // below 70000. endTransaction in finally commits only if setTransactionSuccessful was
        // reached, so a failed delete rolls back.
        SqliteEventStore sqliteEventStore = (SqliteEventStore) this.target;
        long j = ((StoreSchemaClock) sqliteEventStore.clock).getTime();
        long j2 = sqliteEventStore.config.cleanUpAge;
        SQLiteDatabase database = sqliteEventStore.getDatabase();
        database.beginTransaction();
        try {
            Integer valueOf = Integer.valueOf(database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(j - j2)}));
            database.setTransactionSuccessful();
            return valueOf;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // Runs the SQL string held in target, then drops events with 16 or more attempts; an SQL
        // error from either statement propagates to the caller.
        String str = (String) this.target;

        Encoding encoding = SqliteEventStore.ENCODING;
        sQLiteDatabase.compileStatement(str).execute();
        sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public final void onFailure(Throwable th) {
        DebugLog.log("SurfaceProcessorNode", "Downstream node failed to provide Surface.", th);
    }

    @Override
    public final boolean isItalic(Object obj) {
        // Both font accessors read fields of the passed FontInfo; target is not used.
        return ((FontInfo) obj).italic;
    }

    @Override
    public final void h(Object obj) {
        ObjectValidator.validate(obj);
        throw null;
    }

    @Override
    public final void k(Object obj) {
        ObjectValidator.validate(obj);
        throw null;
    }

    @Override
    public final int getWeight(Object obj) {
        return ((FontInfo) obj).weight;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A null request fails at getClass. A closed dispatcher makes the request close
        // immediately instead of being submitted.
        CloseableRequest request = (CloseableRequest) obj;
        request.getClass();
        Dispatcher dispatcher = (Dispatcher) ((ActionHolder) this.target).dispatcher;
        if (dispatcher.closed.get()) {
            ((Closeable) request).close();
        } else {
            dispatcher.submit(new SearchTextBinding(dispatcher, 22, request), new androidx.activity.d_2(request, 15));
        }
    }

    @Override
    public final boolean perform(View view) {
        // Views refused by the behaviour's w check return false and are left in place.
        if (!((SwipeDismissBehavior) this.target).w(view)) {
            return false;
        }
        WeakHashMap weakHashMap = SearchFragmentBindingBase.viewMap;
        // Layout direction 1 is right-to-left. The offset is minus the width when e is 0 in
        // right-to-left or e is 1 in left-to-right, and plus the width otherwise; for example e 0
        // in left-to-right slides the view one width to the right.
        boolean z = LifecycleState.getLayoutDirection(view) == 1;
        int i = ((SwipeDismissBehavior) this.target).e;
        int offset;
        if ((i != 0 || !z) && (i != 1 || z)) {
            offset = view.getWidth();
        } else {
            offset = -view.getWidth();
        }
        SearchFragmentBindingBase.offsetLeftAndRight(view, offset);
        // The view is moved and made fully transparent before the listener runs, so the listener
        // sees it already dismissed.
        view.setAlpha(0.0f);
        OnDismissListener listener = ((SwipeDismissBehavior) this.target).b;
        if (listener != null) {
            listener.onDismiss(view);
        }
        return true;
    }

    public void setFrameCompat(View view, int i, int i2, int i3, int i4) {
        if (!setFrameMethodFetched) {
            try {
                Class cls = View.class;
                Class cls2 = Integer.TYPE;
                Method declaredMethod = cls.getDeclaredMethod("setFrame", cls2, cls2, cls2, cls2);
                setFrameMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
            }
            setFrameMethodFetched = true;
        }
        Method method = setFrameMethod;
        if (method != null) {
            try {
                // IllegalAccessException is swallowed and the frame is left unchanged; an
                // exception thrown inside setFrame is rethrown as a RuntimeException wrapping its
                // cause.
                method.invoke(view, new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)});
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException e2) {
                throw new RuntimeException(e2.getCause());
            }
        }
    }

    public void setViewFlagsCompat(View view, int i) {
        if (!viewFlagsFieldFetched) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFieldFetched = true;
        }

        Field field = viewFlagsField;
        if (field != null) {
            try {
                int i2 = field.getInt(view);
                // Clears the bits with values 4 and 8 from the current flags, then ORs in i
                // unmasked. Example: flags 13 (binary 1101) become 1, and with i 4 the stored
                // value is 5.
                viewFlagsField.setInt(view, i | (i2 & -13));
            } catch (IllegalAccessException unused) {
            }

        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Kind 25 handles a scrim insets layout and consumes the system window insets; every other
        // kind treats target as a snackbar and passes the insets on unchanged.
        switch (kind) {
            case 25:

                ScrimInsetsLayout scrimLayout = (ScrimInsetsLayout) this.target;

                // The rectangle is created on the first insets pass and reused on later ones.
                if (scrimLayout.insets == null) {
                    scrimLayout.insets = new Rect();
                }
                ((ScrimInsetsLayout) this.target).insets.set(windowInsetsCompat.getSystemWindowInsetLeft(), windowInsetsCompat.getSystemWindowInsetTop(), windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
                NavigationMenuPresenter presenter = ((NavigationView) (ScrimInsetsLayout) this.target).i;
                presenter.getClass();
                int topInset = windowInsetsCompat.getSystemWindowInsetTop();
                // Top padding is recomputed only when the top inset changes, and it is zero when
                // the header has children or the top inset is not used. Example: inset 24, empty
                // header and useTopInset true give top padding 24.
                if (presenter.topInset != topInset) {
                    presenter.topInset = topInset;
                    int height = (presenter.headerLayout.getChildCount() > 0 || !presenter.useTopInset) ? 0 : presenter.topInset;
                    View contentView = presenter.contentView;
                    contentView.setPadding(0, height, 0, contentView.getPaddingBottom());
                }
                View contentView = presenter.contentView;
                // Bottom padding is refreshed on every pass from the bottom inset.
                contentView.setPadding(0, contentView.getPaddingTop(), 0, windowInsetsCompat.getSystemWindowInsetBottom());
                SearchFragmentBindingBase.dispatchApplyWindowInsets(presenter.headerLayout, windowInsetsCompat);
                ScrimInsetsLayout scrimLayout2 = (ScrimInsetsLayout) this.target;
                InsetsImpl insetsImpl = windowInsetsCompat.impl;
                // Drawing is skipped when the system window insets are all zero or no foreground
                // is set, because then nothing needs painting in the inset area.
                scrimLayout2.setWillNotDraw(insetsImpl.getSystemWindowInsets().equals(Insets.NONE) || ((ScrimInsetsLayout) this.target).insetForeground == null);
                ViewCompatUtils.postInvalidateOnAnimation((ScrimInsetsLayout) this.target);
                // Consumed system window insets are what this layout returns, so views that
                // receive the result do not apply them again.
                return insetsImpl.consumeSystemWindowInsets();
            // Margins are recomputed from the stored bottom, left and right insets; the top inset
            // is not stored.
            default:
                ((BaseSnackbar) this.target).bottomInset = windowInsetsCompat.getSystemWindowInsetBottom();
                ((BaseSnackbar) this.target).leftInset = windowInsetsCompat.getSystemWindowInsetLeft();
                ((BaseSnackbar) this.target).rightInset = windowInsetsCompat.getSystemWindowInsetRight();
                ((BaseSnackbar) this.target).updateMargins();
                return windowInsetsCompat;
        }
    }

    /**
     * Ignores the lifecycle object passed in.
     */
    @Override
    public final void r(v_2 v_25) {
    }

    public final boolean dispatchMenuItemSelected(MenuItem menuItem) {
        // Kind 2 forwards to the window callback with feature id 0. Other kinds offer the item to
        // each toolbar menu provider in order, stop at the first that handles it, and otherwise
        // fall back to the delegate held on the toolbar, if any.
        switch (kind) {
            case 2:
                return ((ErrorFactory) this.target).windowCallback.onMenuItemSelected(0, menuItem);
            default:
                Iterator it = ((Toolbar) this.target).w0.menuProviders.iterator();
                while (it.hasNext()) {
                    if (((FontRequest) it.next()).onMenuItemSelected(menuItem)) {
                        return true;
                    }
                }
                MenuCallback clickListener = ((Toolbar) this.target).y0;
                if (clickListener != null) {
                    return ((MultiPurposeDelegate) clickListener).dispatchMenuItemSelected(menuItem);
                }
                return false;
        }
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl) {
        ((FontThreadFactory) this.target).handler.removeCallbacksAndMessages(null);
        int size = ((FontThreadFactory) this.target).menuInfos.size();
        int i = 0;
        // Linear search for the entry whose menu is this builder; with no match i becomes -1 and
        // nothing is posted.
        while (true) {
            if (i < size) {
                if (menuBuilder == ((MenuEntry) ((FontThreadFactory) this.target).menuInfos.get(i)).menu) {
                    break;
                }
                i++;
            } else {
                i = -1;
                break;
            }
        }
        if (i != -1) {
            int i2 = i + 1;
            // The following entry, or null when this menu is last, goes to the runnable. It is
            // posted 200 ms ahead with the builder as token, so a hover exit can cancel it.
            MenuEntry next = i2 < ((FontThreadFactory) this.target).menuInfos.size() ? (MenuEntry) ((FontThreadFactory) this.target).menuInfos.get(i2) : null;
            ScheduleRunnable runnable = new ScheduleRunnable(this, next, menuItemImpl, menuBuilder);
            ((FontThreadFactory) this.target).handler.postAtTime(runnable, menuBuilder, SystemClock.uptimeMillis() + 200);
        }
    }

    /**
     * Cancels only callbacks posted with this builder as token, leaving other menus' pending
     * actions in place.
     */
    @Override
    public final void onItemHoverExit(MenuBuilder menuBuilder, MenuItem menuItem) {
        ((FontThreadFactory) this.target).handler.removeCallbacksAndMessages(menuBuilder);
    }
}
