/*
 * Static Android compatibility helpers that share no state except the reflection cache in
 * ThemeCompatReflection used by rebaseTheme. persistAppLocales and readAppLocales work as a pair
 * on one private XML file, whose single locales element carries the tag string in its
 * application_locales attribute. Saving an empty string deletes the file, and so does a read that
 * finds no value. The remaining helpers are independent of one another.
 */
package app.locale;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.widget.ImageView;

import rescompat.ThemeApi29;
import rescompat.ThemeCompatReflection;

import app.coupons.CallbackAdapter;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import oscompat.ConfigurationCompatApi24;
import androidx.core.os.LocaleListCompat;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import androidx.core.widget.ImageViewCompat;

import util.ObjectValidator;

import collection.LongKeyMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class LocaleStorageHelper {
    // Hands the map to the callback in chunks of at most 999 entries
    public static void forEachChunked(LongKeyMap longKeyMap, boolean z, CallbackAdapter callbackAdapter) {
        s0_2.m(longKeyMap, "map");
        // One chunk map is reused for every chunk and cleared after each callback, so the callback
        // must not keep a reference to it.
        LongKeyMap longKeyMap2 = new LongKeyMap(999);
        int i = longKeyMap.size();
        int count = 0;
        for (int i2 = 0; i2 < i; i2++) {
            // When z is false the chunk gets null values, and after each callback its entries are
            // copied back into the source map.
            if (z) {
                longKeyMap2.put(longKeyMap.keyAt(i2), longKeyMap.valueAt(i2));
            } else {
                longKeyMap2.put(longKeyMap.keyAt(i2), null);
            }
            count++;
            // Example: 2500 entries give callbacks with 999, 999 and then 502 entries, the last
            // one from the check after the loop.
            if (count == 999) {
                callbackAdapter.invoke(longKeyMap2);
                // Write-back must come before clear, or the values the callback filled in would be
                // lost.
                if (!z) {
                    int i3 = longKeyMap2.size();
                    for (int i4 = 0; i4 < i3; i4++) {
                        longKeyMap.put(longKeyMap2.keyAt(i4), longKeyMap2.valueAt(i4));
                    }
                }
                longKeyMap2.clear();
                count = 0;
            }
        }
        // An empty map, or a size that is an exact multiple of 999, leaves count at zero here, so
        // the callback never gets an empty chunk.
        if (count > 0) {
            callbackAdapter.invoke(longKeyMap2);
            if (!z) {
                int i3 = longKeyMap2.size();
                for (int i4 = 0; i4 < i3; i4++) {
                    longKeyMap.put(longKeyMap2.keyAt(i4), longKeyMap2.valueAt(i4));
                }
            }
        }
    }

    /**
     * Checks only the first i elements, so i must not exceed the array length. The message is
     * built by ObjectValidator.n from "at index " and the index of the first null.
     */
    public static void checkElementsNotNull(int i, Object[] objArr) {
        for (int i2 = 0; i2 < i; i2++) {
            if (objArr[i2] == null) {
                throw new NullPointerException(ObjectValidator.n("at index ", i2));
            }
        }
    }

    public static void setImageTintCompat(ImageView imageView, ColorStateList colorStateList) {
        Drawable imageDrawable;
        int i = Build.VERSION.SDK_INT;
        ImageViewCompat.setImageTintList(imageView, colorStateList);
        // Only on API 21, and only when a drawable and a tint list are both present, does a
        // stateful drawable first get the view's current drawable state. The same drawable is then
        // set on the view again.
        if (i == 21 && (imageDrawable = imageView.getDrawable()) != null && ImageViewCompat.getImageTintList(imageView) != null) {
            if (imageDrawable.isStateful()) {
                imageDrawable.setState(imageView.getDrawableState());
            }
            imageView.setImageDrawable(imageDrawable);
        }
    }

    public static void rebaseTheme(Resources.Theme theme) {
        Method method;
        int i = Build.VERSION.SDK_INT;
        // API 29 and later call ThemeApi29.rebase directly; API 23 to 28 go through reflection;
        // below 23 nothing happens.
        if (i >= 29) {
            ThemeApi29.rebase(theme);
        } else if (i >= 23) {
            Object obj = ThemeCompatReflection.lock;
            // The lookup and the invoke both run under one shared lock, so concurrent callers
            // perform at most one lookup.
            synchronized (obj) {
                if (!ThemeCompatReflection.rebaseFetched) {
                    try {
                        method = Resources.Theme.class.getDeclaredMethod("rebase", new Class[0]);
                        ThemeCompatReflection.rebaseMethod = method;
                        method.setAccessible(true);
                    } catch (NoSuchMethodException e) {
                        Log.i("ResourcesCompat", "Failed to retrieve rebase() method", e);
                    }
                    // The fetched flag is set even after a failed lookup, so a missing method is
                    // searched for only once.
                    ThemeCompatReflection.rebaseFetched = true;
                }
                method = ThemeCompatReflection.rebaseMethod;
                if (method != null) {
                    try {
                        method.invoke(theme, new Object[0]);
                    } catch (IllegalAccessException | InvocationTargetException e2) {
                        Log.i("ResourcesCompat", "Failed to invoke rebase() method via reflection", e2);
                        // Clearing the cached method after a failed invoke turns every later call
                        // on API 23 to 28 into a no-op.
                        ThemeCompatReflection.rebaseMethod = null;
                    }
                }
            }
        }
    }

    /**
     * str must be as long as str2 or exactly one character longer, or IllegalArgumentException is
     * thrown. Characters alternate starting with str, for example "ace" and "bd" give "abcde".
     */
    public static String interleaveStrings(String str, String str2) {
        if (str.length() - str2.length() < 0 || str.length() - str2.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        return sb.toString();
    }
    /**
     * API 24 and later wrap the configuration's whole locale list; older versions expose only
     * configuration.locale, so the result holds one locale.
     */
    public static LocaleListCompat getLocaleListCompat(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= 24) {
            return LocaleListCompat.wrap(ConfigurationCompatApi24.getLocales(configuration));
        }
        return LocaleListCompat.create(configuration.locale);
    }

    public static void persistAppLocales(Context context, String str) {
        // An empty string means no app locales, so the record file is removed instead of written.
        if (str.equals("")) {
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            return;
        }
        FileOutputStream fileOutputStream;
        try {
            // Overwrites any previous record.
            fileOutputStream = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            // A file that cannot be opened is logged and the call returns without throwing.
            Log.w("AppLocalesStorageHelper", String.format("Storing App Locales : FileNotFoundException: Cannot open file %s for writing ", "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"));
            return;
        }
        XmlSerializer newSerializer = Xml.newSerializer();
        try {
            newSerializer.setOutput(fileOutputStream, null);
            newSerializer.startDocument("UTF-8", Boolean.TRUE);
            newSerializer.startTag(null, "locales");
            newSerializer.attribute(null, "application_locales", str);
            newSerializer.endTag(null, "locales");
            newSerializer.endDocument();
            Log.d("AppLocalesStorageHelper", "Storing App Locales : app-locales: " + str + " persisted successfully.");
            if (fileOutputStream == null) {
                return;
            }
        } catch (Exception e2) {
            // Serialization errors are only logged; control falls through to the close below, so
            // the stream is closed on both success and failure.
            Log.w("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales: ".concat(str), e2);
            if (fileOutputStream == null) {
                return;
            }
        } catch (Throwable th) {
            // Non-Exception throwables still close the stream before they propagate.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e3) {
                }
            }
            throw th;
        }
        try {
            fileOutputStream.close();
        } catch (IOException e4) {
        }
    }

    public static String readAppLocales(Context context) {
        // Starts empty, so a parse failure or a file without the element yields an empty string.
        String str = "";
        FileInputStream fileInputStream;
        try {
            fileInputStream = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        } catch (FileNotFoundException e) {
            Log.w("AppLocalesStorageHelper", "Reading app Locales : Locales record file not found: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            return "";
        }
        try {
            XmlPullParser newPullParser = Xml.newPullParser();
            newPullParser.setInput(fileInputStream, "UTF-8");
            // Depth is taken before the first event, so the loop ends at the end of the document
            // or at an end tag back at that starting depth.
            int depth = newPullParser.getDepth();
            while (true) {
                int next = newPullParser.next();
                if (next == XmlPullParser.END_DOCUMENT || (next == XmlPullParser.END_TAG && newPullParser.getDepth() <= depth)) {
                    break;
                }
                // The first element named locales wins: its application_locales attribute becomes
                // the result and the scan stops.
                if (next != XmlPullParser.END_TAG && next != XmlPullParser.TEXT && newPullParser.getName().equals("locales")) {
                    str = newPullParser.getAttributeValue(null, "application_locales");
                    break;
                }
            }
        } catch (XmlPullParserException | IOException e2) {
            Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        } finally {
            try {
                fileInputStream.close();
            } catch (IOException e3) {
            }
        }
        // An empty result deletes the record file, so a file that failed to parse or held no value
        // is not read again.
        if (!str.isEmpty()) {
            Log.d("AppLocalesStorageHelper", "Reading app Locales : Locales read from file: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file , appLocales: ".concat(str));
        } else {
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        }
        return str;
    }

    /**
     * Compares only the media browse PAGE and PAGE_SIZE ints, using -1 as the default for a
     * missing key. A null bundle equals one that has neither key, and two nulls are equal through
     * the identity check.
     */
    public static boolean isPageBundleEqual(Bundle bundle, Bundle bundle2) {
        if (bundle == bundle2) {
            return true;
        }
        if (bundle == null) {
            if (bundle2.getInt("android.media.browse.extra.PAGE", -1) == -1 && bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1) {
                return true;
            }
            return false;
        } else if (bundle2 == null) {
            if (bundle.getInt("android.media.browse.extra.PAGE", -1) == -1 && bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1) {
                return true;
            }
            return false;
        } else if (bundle.getInt("android.media.browse.extra.PAGE", -1) == bundle2.getInt("android.media.browse.extra.PAGE", -1) && bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1)) {
            return true;
        } else {
            return false;
        }
    }
}
