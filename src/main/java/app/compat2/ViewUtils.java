/*
 * Collects static helpers for views and Kotlin interop: appending values to a StringBuilder,
 * logging under the receiver's class name, wrapping and rethrowing Kotlin Result failures, and
 * building US date formats from style numbers. It also resolves theme attributes to integers or
 * motion interpolators, writes UTF-8 text files, and loads images with Picasso into an ImageView
 * beside a ProgressBar. The interpolator path uses matchesFunction and parseEasingPoint to read
 * cubic-bezier(...) and path(...) strings, and throwIfError relies on rethrow to raise checked
 * exceptions without declaring them.
 */
package app.compat2;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import app.coupon2.ImageLoadConfig;
import app.coupon2.ImageLoadTask;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import androidx.core.graphics.PathParser;

import com.google.android.material.resources.MaterialAttributes;

import kotlin.Result;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import preferences.AppPreferencesProvider;
import util.ObjectValidator;
import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class ViewUtils {

    /**
     * Largest width and height, in px, a loaded image is scaled down to.
     */
    private static final int MAX_IMAGE_SIZE = 1024;

    public static final void logDebug(Object receiver, String message) {
        s0_2.n(receiver, "$this$logd");
        s0_2.n(message, "message");
    }

    /**
     * Checks run in order: a transform wins even for null values, null is appended as "null" by
     * StringBuilder, CharSequence and Character go in directly, and anything else goes through
     * String.valueOf, so 42 appends "42".
     */
    public static void appendValue(StringBuilder builder, Object value, Function1 transform) throws IOException {
        if (transform != null) {
            builder.append((CharSequence) transform.invoke(value));
        } else if (value == null) {
            builder.append((CharSequence) value);
        } else if (value instanceof CharSequence) {
            builder.append((CharSequence) value);
        } else if (value instanceof Character) {
            builder.append(((Character) value).charValue());
        } else {
            builder.append((CharSequence) String.valueOf(value));
        }
    }

    public static final void logError(Object receiver, String message) {
        s0_2.n(receiver, "$this$loge");
        s0_2.n(message, "message");
        // The log tag is the receiver's simple class name, so a receiver of class LoginView logs
        // under "LoginView".
        Log.e(receiver.getClass().getSimpleName(), message);
    }

    public static final Result.Failure wrapException(Throwable exception) {
        s0_2.m(exception, "exception");
        return new Result.Failure(exception);
    }

    public static float parseEasingPoint(int index, String[] points) {
        // Float.parseFloat ignores surrounding whitespace, so " 0.2" from a comma split parses,
        // while text that is not a number throws NumberFormatException. The range is inclusive: 0
        // and 1 pass, 1.2 throws.
        float point = Float.parseFloat(points[index]);

        if (point >= 0.0F && point <= 1.0F) {
            return point;
        } else {
            throw new IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: " + point);
        }
    }

    public static SimpleDateFormat buildDateFormat(int dateStyle, int timeStyle) {
        StringBuilder builder = new StringBuilder();
        String fmtStr;
        // Style numbers follow java.text.DateFormat: 0 FULL, 1 LONG, 2 MEDIUM, 3 SHORT; the date
        // style is checked first, so a bad date style throws before the time style is read.
        if (dateStyle != 0) {
            if (dateStyle != 1) {
                if (dateStyle != 2) {
                    if (dateStyle != 3) {
                        throw new IllegalArgumentException(ObjectValidator.n("Unknown DateFormat style: ", dateStyle));
                    }

                    fmtStr = "M/d/yy";
                } else {
                    fmtStr = "MMM d, yyyy";
                }
            } else {
                fmtStr = "MMMM d, yyyy";
            }
        } else {
            fmtStr = "EEEE, MMMM d, yyyy";
        }

        StringBuilder append = builder.append(fmtStr).append(" ");

        String timeFmt;
        // Time styles 0 and 1 share the pattern with zone; for example date 2 and time 3 give "MMM
        // d, yyyy h:mm a", formatted in Locale.US.
        if (timeStyle != 0 && timeStyle != 1) {
            if (timeStyle != 2) {
                if (timeStyle != 3) {
                    throw new IllegalArgumentException(ObjectValidator.n("Unknown DateFormat style: ", timeStyle));
                }

                timeFmt = "h:mm a";
            } else {
                timeFmt = "h:mm:ss a";
            }
        } else {
            timeFmt = "h:mm:ss a z";
        }

        String format = append.append(timeFmt).toString();
        return new SimpleDateFormat(format, Locale.US);
    }

    public static boolean matchesFunction(String value, String name) {
        // Needs the name plus an opening parenthesis at the start and a closing one at the end:
        // "path(M0,0)" matches "path", "paths(x)" does not.
        return value.startsWith(name.concat("(")) && value.endsWith(")");
    }

    /**
     * Has three outcomes: an allowed local file that exists is loaded from disk; otherwise an
     * empty path returns with the views untouched; any other path is loaded remotely through an
     * anonymous Target that drives the views and hands bitmaps to an ImageLoadTask. A blank but
     * non-empty path such as "  " throws IllegalArgumentException after the task has been built.
     */
    public static void loadImage(ImageView image, ProgressBar progress, long id, String path, boolean useLocalFile, Picasso provider) {

        File localFile = AppPreferencesProvider.getImageFile(image.getContext(), id, path);
        if (useLocalFile && localFile.isFile()) {

            provider.getClass();

            // Scaled down, never up, to fit inside MAX_IMAGE_SIZE. On a memory hit the drawable is
            // set synchronously; on a miss the view is cleared first, and the load is then
            // enqueued with the error drawable as fallback.
            provider.load(Uri.fromFile(localFile)).error(R.drawable.error_logo)
                    .resize(MAX_IMAGE_SIZE, MAX_IMAGE_SIZE).onlyScaleDown().centerInside().into(image);

            // Whatever the cache result, the local-file branch ends with the image visible,
            // minimum width 0 and the progress bar gone.
            image.setMinimumWidth(0);
            image.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            return;
        } else if (path.equals("")) {
            return;
        } else {

            // The task's source and cache come from the ImageLoadConfig supplied by the
            // application component's factoryProvider, so the context's application must be a
            // MainApplication.
            ImageLoadConfig config = (ImageLoadConfig) ((MainApplication) image.getContext().getApplicationContext()).getAppComponent().factoryProvider.get();

            final ImageLoadTask task = new ImageLoadTask(config.source, config.cache, image, progress, id, path);

            provider.getClass();

            if (path.trim().length() != 0) {
                // A cached bitmap goes straight to task.onBitmapLoaded after cancelTarget for the
                // same target.
                provider.load(Uri.parse(path)).error(R.drawable.error_logo)
                        .resize(MAX_IMAGE_SIZE, MAX_IMAGE_SIZE).onlyScaleDown().centerInside().into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        task.onBitmapLoaded(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // On failure the view shows Picasso's error drawable and ends in the same
                        // state as the local-file branch: visible, minimum width 0, progress
                        // hidden.
                        image.setImageDrawable(errorDrawable);
                        image.setMinimumWidth(0);
                        image.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        // While loading, the image is hidden but keeps a 200 px minimum width,
                        // and the progress bar shows.
                        image.setImageDrawable(null);
                        image.setVisibility(View.INVISIBLE);
                        image.setMinimumWidth(200);
                        progress.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                throw new IllegalArgumentException("Path must not be empty.");
            }
        }

    }

    public static int resolveIntAttr(Context context, int attr, int defaultValue) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        boolean isInt;
        // Only TYPE_INT_DEC counts: an unresolved attribute, or one of another type such as a hex
        // integer or a dimension, returns defaultValue unchanged.
        if (value != null && value.type == TypedValue.TYPE_INT_DEC) {
            isInt = true;
        } else {
            isInt = false;
        }

        if (isInt) {
            defaultValue = value.data;
        }

        return defaultValue;
    }

    public static TimeInterpolator resolveInterpolator(Context context, int attr, Interpolator interpolator) {
        TypedValue value = new TypedValue();
        Resources.Theme theme = context.getTheme();
        boolean resolved = theme.resolveAttribute(attr, value, true);

        // An attribute missing from the theme falls back to the given interpolator; a resolved
        // value that is not a string throws.
        if (!resolved) {
            return interpolator;
        } else if (value.type != TypedValue.TYPE_STRING) {
            throw new IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        } else {
            String string = String.valueOf(value.string);

            // A string that is neither cubic-bezier(...) nor path(...) is taken as a resource
            // reference and loaded by its resourceId.
            if (matchesFunction(string, "cubic-bezier") || matchesFunction(string, "path")) {

                PathInterpolator path;
                if (matchesFunction(string, "cubic-bezier")) {
                    // Skips the 13 characters of "cubic-bezier(" and the closing parenthesis;
                    // "cubic-bezier(0.4, 0, 0.2, 1)" leaves "0.4, 0, 0.2, 1", which splits into
                    // four points.
                    String controlPoints = string.substring(13, string.length() - 1);
                    String[] split = controlPoints.split(",");
                    if (split.length != 4) {
                        throw new IllegalArgumentException(
                                "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + split.length);
                    }

                    float x1 = parseEasingPoint(0, split);
                    float y1 = parseEasingPoint(1, split);
                    float x2 = parseEasingPoint(2, split);
                    float y2 = parseEasingPoint(3, split);

                    path = new PathInterpolator(x1, y1, x2, y2);
                } else if (matchesFunction(string, "path")) {
                    // Skips the 5 characters of "path(" and the closing parenthesis, leaving
                    // SVG-style path data for PathParser.
                    String substring = string.substring(5, string.length() - 1);
                    path = new PathInterpolator(PathParser.createPathFromPathData(substring));
                } else {
                    throw new IllegalArgumentException("Invalid motion easing type: " + string);
                }

                return path;
            } else {
                int resourceId = value.resourceId;
                return AnimationUtils.loadInterpolator(context, resourceId);
            }
        }
    }

    public static final void throwIfError(Object result) {
        try {
            // Any other value, including null and successful results, returns normally; the catch
            // sends the failure's exception through rethrow so checked exceptions escape without a
            // throws clause.
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void writeText(File file, String text) throws IOException {
        // FileOutputStream truncates an existing file, so the text replaces its contents rather
        // than being appended.
        Charset charset = Charsets.UTF_8;
        s0_2.m(charset, "charset");
        byte[] bytes = text.getBytes(charset);
        s0_2.l(bytes, "this as java.lang.String).getBytes(charset)");
        FileOutputStream out = new FileOutputStream(file);

        // If the write fails, the original throwable propagates after the finally passes the
        // stream and that throwable to s0_2.p; on success s0_2.p receives the stream and null. A
        // failure to open throws before this try, so s0_2.p is not reached.
        try {
            out.write(bytes);
        } catch (Throwable error) {

            try {
                throw error;
            } finally {
                s0_2.p(out, error);
            }

        }

        s0_2.p(out, (Throwable) null);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so the unchecked cast lets any
        // throwable escape; since the method never returns, its declared return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
