/*
 * Abstract FrameLayout whose subclasses show a category and read or replace it as a string.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

abstract public class CategoryView extends FrameLayout {

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    abstract public String getCategory();

    abstract public void setCategory(String input);
}
