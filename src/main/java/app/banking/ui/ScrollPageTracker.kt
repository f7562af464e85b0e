package app.banking.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports each visible position once per tracker, however often it scrolls back into view.
 */
class ScrollPageTracker(
    private val layoutManager: LinearLayoutManager,
    private val callback: VisibleItemCallback
) : RecyclerView.OnScrollListener() {

    /**  A `Set` of any page number that we have reported already. */
    private val reportedPositions: MutableSet<Int> = mutableSetOf()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Both return -1 when nothing is laid out, for example with an empty list.
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()

        // sanity check that the list is populated
        if (start == -1 || end == -1 || start > end) {
            return
        }

        // Inclusive range: with rows 3 to 5 visible, positions 3, 4 and 5 are checked.
        for (i in start..end) {

            // skip already-seen pages, we only want unique!
            if (!reportedPositions.contains(i)) {
                // The callback runs before the position is recorded, so it may be called again if
                // it throws.
                callback.onItemVisible(i)
                reportedPositions.add(i)
            }
        }
    }

    interface VisibleItemCallback {
        fun onItemVisible(position: Int)
    }
}
