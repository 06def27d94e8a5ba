/*
 * Draws its layers rotated by a fixed angle about the centre of baseDrawable's intrinsic size, and
 * restores the canvas afterwards so later drawing is unrotated.
 */
package app.speeddial;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class RotatedLayerDrawable extends LayerDrawable {

    public final float rotation;

    public final Drawable baseDrawable;

    public RotatedLayerDrawable(Drawable[] layers, float rotation, Drawable baseDrawable) {
        super(layers);
        this.rotation = rotation;
        this.baseDrawable = baseDrawable;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        // For a 48 by 48 base drawable the pivot is (24, 24).
        float px = baseDrawable.getIntrinsicWidth() / 2.0f;
        float py = baseDrawable.getIntrinsicHeight() / 2.0f;
        canvas.rotate(rotation, px, py);
        super.draw(canvas);
        canvas.restore();
    }

}
