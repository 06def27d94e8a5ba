/*
 * Holds the paints, path and colors used to draw a ring with a shadow. The constructor derives the
 * colors from a fixed starting value through updateColors, makes the fill paint transparent and
 * sets up a filled shadow paint, which it then copies into blurPaint. Later calls to updateColors
 * change only the stored colors and the outline paint.
 */
package ui.ring;

import android.graphics.Paint;
import android.graphics.Path;

import graphics.ColorUtils;

public final class RingRenderer {
   public static final float[] SHADOW_POSITIONS = new float[]{0.0F, 0.5F, 1.0F};
   /**
    * Both color arrays start zero-filled; their lengths match the position arrays beside them, 4
    * and 3.
    */
   public static final int[] GRADIENT_COLORS = new int[4];
   public static final float[] GRADIENT_POSITIONS = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
   public static final int[] SHADOW_COLORS = new int[3];
   public final Paint blurPaint;
   public int fillColor;
   public int midColor;
   public int edgeColor;
   public final Paint fillPaint = new Paint();
   public final Path path = new Path();
   public final Paint outlinePaint = new Paint();
   public final Paint shadowPaint;

   public RingRenderer() {
      this.updateColors(-16777216);
      this.fillPaint.setColor(0);
      Paint shadow = new Paint(4);
      this.shadowPaint = shadow;
      shadow.setStyle(Paint.Style.FILL);
      // Paint's copy constructor gives blurPaint the shadow paint's settings at this point; later
      // changes to one paint do not affect the other.
      this.blurPaint = new Paint(this.shadowPaint);
   }

   // Derives three alpha levels of the given color and applies the strongest to the outline.
   public void updateColors(int color) {
      // ColorUtils.channel is called with 68, 20 and 0. Only fillColor reaches a paint here;
      // midColor and edgeColor are just stored.
      this.fillColor = ColorUtils.channel(color, 68);
      this.midColor = ColorUtils.channel(color, 20);
      this.edgeColor = ColorUtils.channel(color, 0);
      this.outlinePaint.setColor(this.fillColor);
   }
}
