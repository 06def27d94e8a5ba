/*
 * Text view that applies a line height from its style or its text appearance when the theme
 * enables it. The constructor wraps the context with a theme overlay and reads the line height
 * from the view's own attributes. Only if none resolves does it follow the text appearance
 * reference and read the value there. setTextAppearance repeats the text appearance step whenever
 * the appearance changes later. resolveAttrDimension turns an attribute, which may point at a
 * theme attribute, into a pixel size, with -1 meaning not found.
 */
package ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import de.elvano.mgmobile.R;

import app.compat2.a2_2;
import app.theme2.ThemeOverlayUtils;

public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(
	        ThemeOverlayUtils.wrapWithThemeOverlay(
			        context,
			        attrs,
			        android.R.attr.textViewStyle,
			        0
		        ),
                attrs,
                android.R.attr.textViewStyle
        );

        // the view's context is the wrapped one
        final var context2 = getContext();

        if (a2_2.f(
                context2,
                R.attr.textAppearanceLineHeightEnabled,
                true)
        ) {
            final var theme = context2.getTheme();

            // Try to apply a line height if it is set as a style attribute
            var typedArray = theme.obtainStyledAttributes(
                    attrs,
                    s4.a_2.A,
                    android.R.attr.textViewStyle,
                    0
            );
            // Indices 1 and 2 are tried in that order, and the first that gives a size of 0 or
            // more is used.
            final var attrLineHeight = resolveAttrDimension(
                    context2,
                    typedArray,
                    1,
                    2
            );
            typedArray.recycle();

            // try apply a line height retrieved from the TextAppearance attribute
            if (attrLineHeight == -1) {
                // get the TextAppearance resource id
                typedArray = theme.obtainStyledAttributes(
                        attrs,
                        s4.a_2.A,
                        android.R.attr.textViewStyle,
                        0
                );
                // Index 0 holds the text appearance reference; -1 means none was set.
                final var attrTextAppearance = typedArray.getResourceId(
                        0,
                        -1
                );
                typedArray.recycle();

                if (attrTextAppearance != -1) {
                    typedArray = theme.obtainStyledAttributes(
                            attrTextAppearance,
                            s4.a_2.z
                    );
                    final var lineHeightFromTextAppearance = resolveAttrDimension(
                            getContext(),
                            typedArray,
                            1,
                            2
                    );
                    typedArray.recycle();

                    // A result of 0 is applied; only the not-found result of -1 leaves the line
                    // height as it was.
                    if (lineHeightFromTextAppearance >= 0) {
                        setLineHeight(
                                lineHeightFromTextAppearance
                        );
                    }
                }
            }
        }
    }

    public static int resolveAttrDimension(@NonNull final Context context, @NonNull final TypedArray typedArray, @NonNull final int... attrs) {
        // Starts at -1 and stops at the first attribute that resolves to 0 or more. For example,
        // with attrs 1 and 2 where 1 is unset: index 1 gives -1 and the loop goes on, index 2
        // gives 24 and the loop ends with 24.
        var result = -1;
        for (var i = 0; i < attrs.length && result < 0; i++) {
            final var otherAttr = attrs[i];

            // first try to resolve the attribute itself
            var typedValue = new TypedValue();
            // A TYPE_ATTRIBUTE value holds the id of a theme attribute in its data, so the size is
            // looked up in the current theme.
            if (typedArray.getValue(otherAttr, typedValue)
                    && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                // the value is a theme attribute, resolve it
                final var otherTypedArray = context.getTheme().obtainStyledAttributes(new int[] { typedValue.data });
                result = otherTypedArray.getDimensionPixelSize(
                        0,
                        -1
                );
                // Each TypedArray is recycled once its value is read.
                otherTypedArray.recycle();
            } else {
                // the value is not a theme attribute, get the dimension directly
                result = typedArray.getDimensionPixelSize(
                        otherAttr,
                        -1
                );
            }
        }
        return result;
    }

    @Override
    public final void setTextAppearance(@NonNull final Context context, final int resId) {
        // The base class applies the appearance first, and the line height is then laid over it.
        super.setTextAppearance(context, resId);

        if (a2_2.f(context,
                R.attr.textAppearanceLineHeightEnabled,
                true)) {
            // The appearance resource is read through the given context's theme, while theme
            // references inside it resolve through the view's own context.
            final var typedArray = context.getTheme().obtainStyledAttributes(
                    resId,
                    s4.a_2.z
            );

            final var lineHeightFromTextAppearance = resolveAttrDimension(
                    getContext(),
                    typedArray,
                    1,
                    2
            );
            typedArray.recycle();

            // If a line height was set, overwrite it (-1 = do nothing)
            if (lineHeightFromTextAppearance >= 0) {
                setLineHeight(
                        lineHeightFromTextAppearance
                );
            }
        }
    }
}
