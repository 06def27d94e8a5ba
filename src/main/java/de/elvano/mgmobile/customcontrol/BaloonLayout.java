/*
 * Draws a speech-balloon backdrop behind its children: a translucent grey rounded panel plus a
 * pointer below it. Both are sized from a RelativeLayout child with id baloon_view and from this
 * layout's own height. All drawing happens in dispatchDraw before the children, so they paint on
 * top.
 */
package de.elvano.mgmobile.customcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.elvano.mgmobile.R;

public class BaloonLayout extends LinearLayout {


    public BaloonLayout(Context context) {
        super(context);
    }

    public BaloonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // The child is looked up on every draw; if it is missing or of another type, this draw
        // throws.
        RelativeLayout baloonView=(RelativeLayout)this.findViewById(R.id.baloon_view);

        Paint backgroundPaint = new Paint();
        // Alpha 0 makes this first rounded rectangle fully transparent.
        backgroundPaint.setARGB(0, 0, 0, 0);
        RectF backgroundRect = new RectF();
        backgroundRect.set(0,0,baloonView.getMeasuredWidth(),this.getMeasuredHeight());
        canvas.drawRoundRect(backgroundRect, 5, 5, backgroundPaint);



        Paint listViewBackgroundPaint = new Paint();
        listViewBackgroundPaint.setColor(0xee666666);

        RectF listViewBackgroundRect = new RectF();
        // The panel spans the child's width and the top two thirds of this layout, using integer
        // math: a height of 100 gives 100 / 3 * 2 = 66.
        listViewBackgroundRect.set(0,0,baloonView.getMeasuredWidth(),this.getMeasuredHeight() / 3 * 2);
        canvas.drawRoundRect(listViewBackgroundRect, 10, 10, listViewBackgroundPaint);

        Path triangle = new Path();
        // The pointer base lies on the child's bottom edge and its tip sits at this layout's
        // bottom; for a child 160 wide the base runs from x 100 to 120 and the tip is at x 80.
        triangle.moveTo(baloonView.getMeasuredWidth() / 8 * 5, baloonView.getMeasuredHeight());
        triangle.lineTo(baloonView.getMeasuredWidth() / 2, this.getMeasuredHeight());
        triangle.lineTo(baloonView.getMeasuredWidth() / 4 * 3, baloonView.getMeasuredHeight());

        listViewBackgroundPaint.setColor(0xee666666);

        canvas.drawPath(triangle,listViewBackgroundPaint);



        // Children are drawn last so they sit above the backdrop.
        super.dispatchDraw(canvas);


    }
}
