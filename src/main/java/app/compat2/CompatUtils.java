/*
 * Static helpers shared across the app. They cover argument and state checks that throw on
 * failure, context and application lookup that keeps the API 30 attribution tag, and text-view
 * binding helpers that skip redundant updates. There is also a cursor copier for large query
 * results and a cached barcode-module manager lookup. Most methods stand alone: getApplication
 * builds on getApplicationContextCompat, buildEvent goes through getOrCreate, and
 * getButtonDrawable keeps its reflection result in the static fields across calls.
 */
package app.compat2;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.TextView;

import adapters.TextBindingAdapter;
import adapters.TextWatcherAdapter;
import androidx.databinding.d_2;
import app.binding.SearchCityListener;
import app.binding.ViewModelHolder;
import camera.CameraAccessError;
import camera.CameraCatalog;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import content.AttributionContexts;
import db.NameSet;
import db.NameSetIterator;
import de.elvano.mgmobile.R;
import factory.InstanceCache;
import sqlite.SqlDatabase;
import storage.Database;
import storage.DbQuery;
import text.StringExtensionsKt;
import widget.CompoundButtonApi23;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

public abstract class CompatUtils {
    /**
     * Created lazily by getOrCreate under the class lock; the manager for each ClientConfig is
     * fetched from it.
     */
    public static InstanceCache managerCache;
    /**
     * Reflective handle to CompoundButton's private drawable field, used only below API 23; null
     * when the lookup failed or a later read was denied.
     */
    public static Field buttonDrawableField;
    /**
     * Set after the first lookup attempt, whether it worked or not, so a missing field is not
     * searched for again on every call.
     */
    public static boolean fieldLookupDone;
    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(String.valueOf(str));
        }
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Bounds are inclusive: with min 0 and max 3, i = 3 passes and i = 4 throws "x is out of range
     * of [0, 3] (too high)" for name "x". Locale.US keeps the digits ASCII whatever the device
     * locale.
     */
    public static void checkInRange(String name, int i, int min, int max) {
        if (i < min) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", name, Integer.valueOf(min), Integer.valueOf(max)));
        } else if (i > max) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", name, Integer.valueOf(min), Integer.valueOf(max)));
        }
    }

    public static void checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * A null message is reported as the text "null" through String.valueOf.
     */
    public static void checkNotNull(Object obj, String obj2) {
        if (obj == null)
            throw new NullPointerException(String.valueOf(obj2));
    }

    public static void checkState(String str, boolean z) {
        if (!z)
            throw new IllegalStateException(str);
    }

    /**
     * Returns an id only when both "0" and "1" are in list, and null when num is null. For num 1
     * it returns "1" if camera "0" reports LENS_FACING 1. For num 0 it returns "0" if camera "1"
     * reports LENS_FACING 0. Every other case gives null. A CameraAccessError from
     * getCharacteristics propagates to the caller.
     */
    public static String findCameraIdForFacing(CameraCatalog cameraCatalog, Integer num, List<String> list) throws CameraAccessError {
        String str = null;
        if (num == null)
            return null;
        if (list.contains("0") && list.contains("1"))
            if (num.intValue() == 1) {
                if (((Integer) cameraCatalog.getCharacteristics("0").get(CameraCharacteristics.LENS_FACING)).intValue() == 1)
                    str = "1";
            } else if (num.intValue() == 0 && ((Integer) cameraCatalog
                    .getCharacteristics("1").get(CameraCharacteristics.LENS_FACING)).intValue() == 0)
                str = "0";
        return str;
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the value is scaled by display density and then
     * truncated: 10 dp at density 2.75 gives 27.5, returned as 27.
     */
    public static int dpToPx(Context context, int i) {
        return (int) TypedValue.applyDimension(1, i, context.getResources().getDisplayMetrics());
    }

    /**
     * Drops each trigger whose name starts with "room_fts_content_sync_" and leaves every other
     * trigger in place.
     */
    public static final void dropFtsSyncTriggers(SqlDatabase $this$dropFtsSyncTriggers) {
        NameSet triggers = new NameSet();
        Cursor cursor = $this$dropFtsSyncTriggers.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        Throwable error = null;

        try {
            // All names are read into the set before any DROP runs, so sqlite_master is not
            // changed while this cursor is still being read.
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            s0_2.p(cursor, error);
        }

        s0_2.g(triggers);
        NameSetIterator iterator = (NameSetIterator) triggers.iterator();
        while (iterator.hasNext()) {
            String triggerName = (String) iterator.next();
            s0_2.l(triggerName, "triggerName");
            if (StringExtensionsKt.startsWith(triggerName, "room_fts_content_sync_")) {
                $this$dropFtsSyncTriggers.execute("DROP TRIGGER IF EXISTS " + triggerName);
            }
        }

    }

    /**
     * Below API 30 this is just getApplicationContext. From 30 on, a non-null attribution tag on
     * the given context is carried over onto the application context, so work done through it
     * keeps the same tag.
     */
    public static Context getApplicationContextCompat(Context context) {
        Context appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 30) {
            String featureId = AttributionContexts.getAttributionTag(context);
            Context onBaseContextAttached = featureId != null ? AttributionContexts.createAttributionContext(appContext, featureId) : appContext;
            return onBaseContextAttached;
        }
        return appContext;
    }

    /**
     * Starts from the attribution-aware application context and unwraps ContextWrapper layers
     * through getBaseContext until one is an Application. It returns null when a non-wrapper
     * context is reached first. On API 30+ each unwrapped layer gets the wrapper's attribution tag
     * applied again, so the tag survives the walk.
     */
    public static Application getApplication(Context context) {
        Application application;
        Context appContext = getApplicationContextCompat(context);
        while (appContext instanceof ContextWrapper) {
            if (appContext instanceof Application) {
                application = (Application) appContext;
                return application;
            }
            Context wrappedContext = ((ContextWrapper) appContext).getBaseContext();
            if (Build.VERSION.SDK_INT >= 30) {
                String attributionTag = AttributionContexts.getAttributionTag((ContextWrapper) appContext);
                if (attributionTag != null) {
                    wrappedContext = AttributionContexts.createAttributionContext(wrappedContext, attributionTag);
                }
            }
            appContext = wrappedContext;
        }
        application = null;
        return application;
    }

    /**
     * API 23 and above use the public getter. Older releases read the private mButtonDrawable
     * field by reflection and return null whenever that field can't be found or read.
     */
    public static Drawable getButtonDrawable(CompoundButton button) {
        if (Build.VERSION.SDK_INT >= 23) {
            return CompoundButtonApi23.getButtonDrawable(button);
        }
        if (!fieldLookupDone) {
            try {
                buttonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable");
                buttonDrawableField.setAccessible(true);
            }
            catch (NoSuchFieldException e) {
                Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", e);
            }
            fieldLookupDone = true;
        }
        if (buttonDrawableField == null)
            return null;
        try {
            return (Drawable) buttonDrawableField.get(button);
        }
        catch (IllegalAccessException e) {
            Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e);
            // Clearing the field makes later calls return null at the null check instead of
            // repeating a failing reflective read; fieldLookupDone stays true, so no new lookup is
            // attempted.
            CompatUtils.buttonDrawableField = null;
            return null;
        }
    }

    public static String getTextString(TextView view) {

        return view.getText().toString();
    }

    /**
     * True on API 33+. It is also true on an API 32 preview build whose codename sorts at or after
     * "TIRAMISU", ignoring case. Release builds report codename "REL" and are excluded from that
     * second test.
     */
    public static boolean isTiramisuOrLater() {
        int sdk_int = Build.VERSION.SDK_INT;

        return sdk_int >= 33 || (sdk_int >= 32 && !"REL".equals(Build.VERSION.CODENAME) &&
                Build.VERSION.CODENAME.toUpperCase(Locale.ROOT).compareTo("Tiramisu".toUpperCase(Locale.ROOT)) >= 0);
    }
    /**
     * Runs the query and, when copyIfNeeded is set, may replace a windowed cursor with an
     * in-memory MatrixCursor holding every row. Otherwise the query cursor is returned unchanged.
     */
    public static final Cursor copyCursorIfNeeded(Database $this$copyCursorIfNeeded, DbQuery sqLiteQuery, boolean copyIfNeeded) {

        s0_2.m($this$copyCursorIfNeeded, "db");
        s0_2.m(sqLiteQuery, "sqLiteQuery");
        Cursor cursor = $this$copyCursorIfNeeded.query(sqLiteQuery, null);
        if (copyIfNeeded && cursor instanceof AbstractWindowedCursor) {
            AbstractWindowedCursor windowedCursor = (AbstractWindowedCursor) cursor;
            int rowsInCursor = windowedCursor.getCount();
            int rowsInWindow = windowedCursor.hasWindow() ? windowedCursor.getWindow().getNumRows() : rowsInCursor;
            // A copy is made on every release below API 23. On newer ones it is made only when the
            // window holds fewer rows than the result: 5000 rows with 1200 in the window copies
            // all 5000, while 300 rows all in the window are returned uncopied.
            if (Build.VERSION.SDK_INT < 23 || rowsInWindow < rowsInCursor) {
                s0_2.m(cursor, "c");
                MatrixCursor copy;
                Throwable error = null;

                try {
                    // The row count sets the MatrixCursor's initial capacity, so it need not grow
                    // while rows are added.
                    copy = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());

                    while (cursor.moveToNext()) {
                        Object[] row = new Object[cursor.getColumnCount()];
                        int columnCount = cursor.getColumnCount();

                        // Each value keeps its SQLite storage class: integers become Long, floats
                        // Double, text String, blobs byte[], and NULL stays null.
                        for (int column = 0; column < columnCount; ++column) {
                            // Any other type code throws.
                            switch (cursor.getType(column)) {
                                case Cursor.FIELD_TYPE_NULL:
                                    row[column] = null;
                                    break;
                                case Cursor.FIELD_TYPE_INTEGER:
                                    row[column] = cursor.getLong(column);
                                    break;
                                case Cursor.FIELD_TYPE_FLOAT:
                                    row[column] = cursor.getDouble(column);
                                    break;
                                case Cursor.FIELD_TYPE_STRING:
                                    row[column] = cursor.getString(column);
                                    break;
                                case Cursor.FIELD_TYPE_BLOB:
                                    row[column] = cursor.getBlob(column);
                                    break;
                                default:
                                    throw new IllegalStateException();
                            }
                        }

                        copy.addRow(row);
                    }
                } catch (Throwable e) {
                    error = e;
                    throw e;
                } finally {
                    s0_2.p(cursor, error);
                }

                return copy;
            }
        }

        return cursor;
    }
    /**
     * Leaves the view alone when the new text already matches, since setText would otherwise
     * notify text watchers even for identical content.
     */
    public static void setTextIfChanged(TextView view, CharSequence text) {
        CharSequence viewText = view.getText();
        // The same reference, or null requested while the view is already empty, counts as
        // unchanged.
        if (text == viewText || (text == null && viewText.length() == 0))
            return;
        // Spanned text is compared with equals. Plain text is compared char by char below, so
        // different CharSequence types with the same characters count as equal.
        if (text instanceof Spanned) {
            if (text.equals(viewText))
                return;
        } else if ((text == null) == (viewText == null)) {
            if (text == null)
                return;
            // Only equal lengths are scanned: "abc" against "abd" differs at index 2 and is set,
            // while "abc" against "abcd" skips the loop and is set directly.
            int length = text.length();
            if (length == viewText.length()) {
                boolean textChanged = false;
                for (int i = 0; i < length; i++) {
                    if (text.charAt(i) != viewText.charAt(i)) {
                        textChanged = true;
                        break;
                    }
                }
                if (!textChanged)
                    return;
            }
        }
        view.setText(text);
    }

    /**
     * Builds one TextWatcherAdapter from whichever callbacks are non-null, or none when all three
     * are null. It then swaps it in for the watcher stored earlier on the view.
     */
    public static void setTextWatcher(TextView view, SearchCityListener searchCityListener, ViewModelHolder viewModelHolder, d_2 attrChanged) {
        TextWatcherAdapter newWatcher = ((searchCityListener != null) || (attrChanged != null) || (viewModelHolder != null)) ?
                new TextWatcherAdapter(searchCityListener, attrChanged, viewModelHolder) : null;
        int i = TextBindingAdapter.DEFAULT_FLAG;

        // The previous watcher lives in the view's R.id.textWatcher tag. Removing it before adding
        // the new one stops watchers piling up each time the binding runs, and passing all nulls
        // just removes the old one.
        Object previous = view.getTag(R.id.textWatcher);
        view.setTag(R.id.textWatcher, newWatcher);
        TextWatcher textWatcher = (TextWatcher) previous;
        if (textWatcher != null)
            view.removeTextChangedListener(textWatcher);
        if (newWatcher != null)
            view.addTextChangedListener(newWatcher);
    }

    /**
     * Looks the attribute up by name in the app's own package and returns its resolved data,
     * following references. It returns -1 when the context has no theme or the name is unknown,
     * since getIdentifier then gives 0.
     */
    public static int resolveThemeAttribute(Context context, String attrName) {
        int attrId;
        Resources.Theme theme = context.getTheme();

        if (theme == null) {
            return -1;
        } else {
            TypedValue value = new TypedValue();

            attrId = context.getResources().getIdentifier(attrName, "attr", context.getPackageName());
            if (attrId == 0) {
                return -1;
            }
            theme.resolveAttribute(attrId, value, true);
            return value.data;
        }
    }
    /**
     * Synchronized so concurrent callers share one lazily created cache; the manager returned is
     * whatever managerCache yields for this config.
     */
    public static synchronized BarcodeModuleManager getOrCreate(ClientConfig config) {
        if (managerCache == null) {
            managerCache = new InstanceCache(1);
        }
        return (BarcodeModuleManager) managerCache.get(config);
    }

    /**
     * c gets both bits 1 and 2 before the check, so c equals 3 and the call returns the manager
     * for a ClientConfig built from the given name, true and 1. The bit tests below name each
     * property whose bit is missing.
     */
    public static synchronized BarcodeModuleManager buildEvent(String statusExternalNamespaceName) {

        byte c = (byte)(0 | 1);
        c = (byte)(c | 2);

        if (c == 3) {
            return getOrCreate(new ClientConfig(statusExternalNamespaceName, true, 1));
        }
        StringBuilder sb = new StringBuilder();

        if (((byte)(c & 0x1)) == 0) {
            sb.append(" enableFirelog");
        }
        if (((byte)(c & 0x2)) == 0) {
            sb.append(" firelogEventType");
        }
        throw new IllegalStateException("Missing required properties:" + sb);
    }

}
