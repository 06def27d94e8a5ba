/*
 * Builds a matrix that maps a view's local coordinates into targetParent's coordinates. It
 * recurses up to targetParent first, then prepends each level's scroll offset, position and own
 * transform on the way back down.
 */
package app.speeddial;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewMatrixUtils {

    public static final ThreadLocal tempMatrixCache = new ThreadLocal<>();

    public static final ThreadLocal tempRectCache = new ThreadLocal<>();

    public static void transformMatrixToParent(ViewParent targetParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View && parent != targetParent) {
            View parentView = (View) parent;
            transformMatrixToParent(targetParent, parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        // For example, a direct child of targetParent at left 10, top 20 with no transform adds a
        // translation of (10, 20).
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
