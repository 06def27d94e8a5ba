package compat;

import androidx.recyclerview.widget.DiffUtil;

/**
 * DiffUtil.ItemCallback over the rows of the app's lists.
 */
public abstract class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
}
