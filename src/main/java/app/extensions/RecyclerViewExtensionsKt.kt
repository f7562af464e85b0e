/*
 * Applies list diffs to an adapter and adds vertical dividers to a RecyclerView.
 */
package app.extensions

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.Adapter<*>.dispatchDiff(
    oldItems: List<*>,
    newItems: List<*>,
    callbak: DiffUtil.Callback = ListDiffCallback(oldItems, newItems)
) {
    // The diff is computed on the calling thread, and then the adapter gets fine-grained notify
    // calls.
    DiffUtil.calculateDiff(callbak).dispatchUpdatesTo(this)
}

fun RecyclerView.addDivider(@DrawableRes drawableRes: Int) {
    val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    // If no drawable comes back, the divider keeps its default drawable.
    ContextCompat.getDrawable(context, drawableRes)?.let {
        divider.setDrawable(it)
    }
    addItemDecoration(divider)
}
