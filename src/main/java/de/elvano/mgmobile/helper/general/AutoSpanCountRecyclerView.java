package de.elvano.mgmobile.helper.general;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list laid out as a grid with as many columns as fit its width, each at least a column wide.
 */
public class AutoSpanCountRecyclerView extends RecyclerView {

    /**
     * The narrowest column, in dp.
     */
    public static final int COLUMN_WIDTH_DP = 64;

    public final GridLayoutManager gridLayoutManager;

    public AutoSpanCountRecyclerView(Context context) {
        this(context, null);
    }

    public AutoSpanCountRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSpanCountRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gridLayoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int columnWidth = Math.round(COLUMN_WIDTH_DP * getResources().getDisplayMetrics().density);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        gridLayoutManager.setSpanCount(Math.max(1, width / columnWidth));
    }
}
