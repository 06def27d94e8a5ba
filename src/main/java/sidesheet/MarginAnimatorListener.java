/*
 * An animator listener that, on each frame, computes a margin from the start margin and the
 * animated fraction. It writes the result to the left or right margin of a shared layout params
 * object, depending on the sheet's edge.
 */
package sidesheet;

import anim.Interpolation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ViewGroup.MarginLayoutParams layoutParams;
    public final int startMargin;
    public final View view;
    public final SideSheetBehavior behavior;

    public MarginAnimatorListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int i, View view) {
        this.behavior = sideSheetBehavior;
        this.layoutParams = marginLayoutParams;
        this.startMargin = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        EdgeMetrics edgeMetrics = this.behavior.a;
        float animatedFraction = valueAnimator.getAnimatedFraction();
        int i = this.startMargin;

        // Interpolation.interpolate receives the start margin, the fraction and 0; the value is
        // recomputed from these three each frame, not accumulated.
        int c = Interpolation.interpolate(i, animatedFraction, 0);
        int i2 = edgeMetrics.edge;
        ViewGroup.MarginLayoutParams marginLayoutParams = this.layoutParams;
        switch (i2) {
            case 0:                marginLayoutParams.leftMargin = c;
            break;
            default:                marginLayoutParams.rightMargin = c;
            break;
        }

        // Setting margin fields does not relayout the view by itself, so requestLayout is needed
        // for the change to show.
        this.view.requestLayout();
    }
}
