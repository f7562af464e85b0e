package app.sticky;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A type safe interface for a {@link androidx.recyclerview.widget.RecyclerView.LayoutManager}.
 */
public interface LayoutInfo {

	/**
	 * Implementations may throw when the RecyclerView's layout manager is not the kind they
	 * support.
	 */
	boolean isLayoutReversed(RecyclerView recyclerView);

	int getFirstVisibleItemPosition(RecyclerView recyclerView);

}
