/*
 * A nested scroll view that publishes its scrolling state as a Boolean: scroll changes set it
 * TRUE, stopping nested scroll sets it FALSE, and getScrolling returns that same object.
 */
package de.elvano.mgmobile.ui.couponDetail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;

public class ScrollStateScrollView extends NestedScrollView {
    public ScrollStateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final e0_2 scrolling = new e0_2(Boolean.FALSE);

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // TRUE is set only when the value is not already TRUE, so continued scrolling does not set
        // it again.
        if (scrolling.d() == null || !(Boolean) scrolling.d())
            scrolling.i(Boolean.TRUE);
    }

    @Override
    public final void stopNestedScroll() {
        // The typed overload below sets FALSE once more before stopping.
        scrolling.i(Boolean.FALSE);
        stopNestedScroll(0);
    }

    @Override
    public final void stopNestedScroll(int type) {
        scrolling.i(Boolean.FALSE);
        super.stopNestedScroll(type);
    }

    public b0_2 getScrolling() {
        return scrolling;
    }
}
