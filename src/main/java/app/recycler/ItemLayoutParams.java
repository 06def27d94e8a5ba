package app.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The served {@link RecyclerView.LayoutParams} under the name the item layout params extend.
 */
public class ItemLayoutParams extends RecyclerView.LayoutParams {

    /**
     * The item decorations' insets, the same Rect the served params keep (package-private there)
     * and RecyclerView updates.
     */
    public final Rect decorInsets = readDecorInsets(this);

    private static Rect readDecorInsets(RecyclerView.LayoutParams params) {
        try {
            java.lang.reflect.Field field = RecyclerView.LayoutParams.class.getDeclaredField("mDecorInsets");
            field.setAccessible(true);
            return (Rect) field.get(params);
        } catch (ReflectiveOperationException e) {
            return new Rect();
        }
    }

    public ItemLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }

    public ItemLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ItemLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
