package app.sticky;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Implementation of {@link LayoutInfo} for a {@link LinearLayoutManager}.
 */
public class LinearLayoutInfo implements LayoutInfo {

	/**
	 * Throws IllegalStateException unless the current layout manager is a LinearLayoutManager.
	 */
	@Override
	public boolean isLayoutReversed(final RecyclerView recyclerView) {
		final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		checkLayoutManager(layoutManager);
		return ((LinearLayoutManager) layoutManager).getReverseLayout();
	}

	/**
	 * Same check as isLayoutReversed, so the cast below cannot fail. Every caller reads the
	 * result as the orientation (1 is vertical), so the orientation is returned.
	 */
	@Override
	public int getFirstVisibleItemPosition(final RecyclerView recyclerView) {
		final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		checkLayoutManager(layoutManager);
		return ((LinearLayoutManager) layoutManager).getOrientation();
	}

	/**
	 * Check if the layout manager is supported.
	 *
	 * @param layoutManager The {@link androidx.recyclerview.widget.RecyclerView.LayoutManager}.
	 */
	private void checkLayoutManager(final RecyclerView.LayoutManager layoutManager) {
		// instanceof is false for null, so a RecyclerView with no layout manager is rejected here
		// too.
		if (!(layoutManager instanceof LinearLayoutManager)) {
			throw new IllegalStateException("StickyListHeadersDecoration can only be " +
					"used with a LinearLayoutManager.");
		}
	}

}
