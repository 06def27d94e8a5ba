package app.recycler;

import android.view.View;

/**
 * The start and end edges of an item view along the list's orientation, decorations and margins
 * included.
 */
public interface EdgeHelper {

    int getDecoratedStart(View view);

    int getDecoratedEnd(View view);
}
