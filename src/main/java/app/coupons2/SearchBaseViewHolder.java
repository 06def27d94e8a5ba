/*
 * Plain RecyclerViewHolder around a root view, with no fields or behavior of its own.
 */
package app.coupons2;

import android.view.View;

import app.recycler.RecyclerViewHolder;

public final class SearchBaseViewHolder extends RecyclerViewHolder
{

    public SearchBaseViewHolder(View view)
    {
        super(view);
    }
}
