/*
 * Holds the views of a list screen: a recycler view with pull-to-refresh, a progress bar, an
 * empty-state text and a floating add button, each set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListBinding extends androidx.databinding.i_2 {

	public static final int DEFAULT;

	public final TextView emptyText;
	public final ProgressBar progressBar;
	public final RecyclerView recyclerView;
	public final SwipeRefreshLayout refreshLayout;

	public final FloatingActionButton addButton;

	static {
		DEFAULT = 0;
	}

	public ListBinding(Object cmp, View view, TextView emptyTextView, RecyclerView list, ProgressBar loadingBar,
			SwipeRefreshLayout refresh, FloatingActionButton fab) {
		// Passes 0 as the first superclass argument, where SearchBindingBase passes 3, and hands
		// the view and component on unchanged.
		super(0, view, cmp);
		emptyText = emptyTextView;
		recyclerView = list;
		progressBar = loadingBar;
		refreshLayout = refresh;
		addButton = fab;
	}
}
